/*
 * Runs LoadDataActivity against a local HTTP server that answers bill lookups from a tab-separated
 * file, and checks which of the bill's text views each kind of answer fills. The server is started
 * once for the class, and its URL goes into the cekserver system property before any test builds
 * an activity. Each test loads one id through load(), which holds the background fetch on a paused
 * executor. That lets it check that the progress dialog is up before the fetch and gone after it.
 */
package com.torbenia.cektagihanlistrikpln;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import billserver.BillServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LoadDataActivityTest {
    /**
     * Shared by every test: started in startBillServer and stopped in stopBillServer.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startBillServer() throws IOException {
        // Port 0 lets the system pick a free port, so the real port is read back from getAddress()
        // for the URL.
        server = BillServer.start(0, Paths.get("stubs/billserver/bills.tsv"));
        System.setProperty("cekserver", "http://localhost:" + server.getAddress().getPort() + "/api/pln");
    }

    @AfterClass
    public static void stopBillServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private LoadDataActivity load(String kodewil) {
        // A fresh paused executor, installed as the AsyncTask executor, queues the fetch instead
        // of running it, so the dialog can be seen while the fetch is held.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        LoadDataActivity bill = Robolectric.buildActivity(LoadDataActivity.class,
                new Intent().putExtra("kodewil", kodewil)).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // runAll does the queued background work on this thread, and idle then runs what it posted
        // to the main looper, which is where the views are filled and the dialog closes.
        executor.runAll();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return bill;
    }

    private static String text(LoadDataActivity bill, int id) {
        // Trimmed, so spacing around a value is ignored; a view that was never filled reads "".
        return ((TextView) bill.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void aKnownIdShowsItsBill() {
        LoadDataActivity bill = load("123456789012");
        assertEquals("123456789012", text(bill, R.id.nometer));
        assertEquals("BUDI SANTOSO", text(bill, R.id.nama));
        assertEquals("Maret 2024", text(bill, R.id.periode));
        // The amount is expected with dots grouping thousands, the form that getFormatedNumber
        // gives.
        assertEquals("1.250.000", text(bill, R.id.tagihan));
        assertEquals("Tagihan lunas bulan ini", text(bill, R.id.catatan));
    }

    @Test
    public void spacesInTheIdAreSentAsPlus() {
        // The server URL-decodes bill_number, so the row is found only if the id arrives with its
        // space intact.
        assertEquals("SITI AMINAH", text(load("ABC 12"), R.id.nama));
    }

    @Test
    public void anUnknownIdFillsNoView() {
        // No row has this id, so the server answers 404 with an error object.
        LoadDataActivity bill = load("999");
        for (int id : new int[] {R.id.nometer, R.id.nama, R.id.periode, R.id.tagihan, R.id.catatan}) {
            assertEquals("", text(bill, id));
        }
    }

    @Test
    public void nullFieldsShowBlank() {
        // A row that is expected to fill only its number; the server sends empty cells as JSON
        // null, and those fields must show blank rather than the text null.
        LoadDataActivity bill = load("545000111222");
        assertEquals("545000111222", text(bill, R.id.nometer));
        for (int id : new int[] {R.id.nama, R.id.periode, R.id.tagihan, R.id.catatan}) {
            assertEquals("", text(bill, id));
        }
    }

    @Test
    public void backAndUpOpenTheForm() {
        LoadDataActivity back = load("999");
        back.onBackPressed();
        LoadDataActivity up = load("999");
        up.onSupportNavigateUp();
        for (LoadDataActivity activity : new LoadDataActivity[] {back, up}) {
            // getNextStartedActivity takes the next started intent off the queue, so each activity
            // is checked once.
            assertEquals(MainActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
