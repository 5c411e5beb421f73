// Stand-in for the bill API server (api.tagihan.me), which can't be reached here.
// Run: java stubs/billserver/BillServer.java PORT DATAFILE
// GET /api/pln?bill_number=ID answers the row of DATAFILE (tab-separated: number, name, period as
// yyyymm, amount, info html) whose number is ID as a JSON object, an empty cell as null; an unknown
// number answers 404.
package billserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class BillServer {
    private static final String[] KEYS = {"bill_number", "bill_name", "bill_period", "bill_amount", "bill_info_html"};

    public static HttpServer start(int port, Path dataFile) throws IOException {
        Map<String, String[]> bills = new HashMap<>();
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String[] row = line.split("\t", -1);
            bills.put(row[0], row);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/pln", exchange -> {
            String id = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("bill_number=")) {
                    id = URLDecoder.decode(pair.substring(12), StandardCharsets.UTF_8);
                }
            }
            String[] row = bills.get(id);
            String json = "{\"error\":\"bill not found\"}";
            if (row != null) {
                StringBuilder bill = new StringBuilder();
                for (int i = 0; i < KEYS.length; i++) {
                    String value = i < row.length ? row[i] : "";
                    bill.append(i == 0 ? "{" : ",").append('"').append(KEYS[i]).append("\":")
                            .append(value.isEmpty() ? "null" : '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"');
                }
                json = bill.append('}').toString();
            }
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(row == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Bill server stand-in on http://localhost:" + args[0] + "/api/pln");
    }
}
