/*
 * Shows the bill for the customer number passed in by MainActivity2. onCreate sets up the banner
 * ad, action bar and result views, shows a progress dialog and starts GetData. GetData fetches the
 * bill over HTTP off the UI thread. onPostExecute hands the text to onTaskCompleted, which parses
 * the JSON into the views, and then removes the dialog. Back and Up both finish this screen and
 * open a new MainActivity2.
 */
package com.torbenia.cektagihanlistrikpln;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadDataActivity extends AppCompatActivity {
    /**
     * Base URL of the bill lookup; a JVM system property named cekserver replaces the built-in
     * default when it is set.
     */
    public static final String cekserver = System.getProperty("cekserver", "https://api.tagihan.me/api/pln");
    ProgressDialog pDialog;

    TextView nometer, nama, periode, tagihan, catatan;
    String kodewil="", bulankata, bulan, tahun, bulan1, tahun1;
    private final int LoginTask = 1;

    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.hasil_main);

        MobileAds.initialize(this, getString(R.string.admob_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setTitle("Info Tagihan Listrik PLN");
        nometer = findViewById(R.id.nometer);
        nama = findViewById(R.id.nama);
        periode = findViewById(R.id.periode);
        tagihan = findViewById(R.id.tagihan);
        catatan = findViewById(R.id.catatan);
        // The dialog stays up until GetData.onPostExecute removes it, after the result has been
        // shown.
        JatengUtils.showSimpleProgressDialog(this);

        // Expects the extra put under the key kodewil by MainActivity2; GetData reads this field
        // when it builds its URL.
        Bundle b = getIntent().getExtras();
        kodewil = b.getString("kodewil");
        new GetData().execute();
    }



    /**
     * Fetches the raw response for kodewil on a background thread; the execute() params are not
     * read.
     */
    private class GetData extends AsyncTask<String, Void, String> {
        /**
         * Runs on the UI thread, so the views can be filled here; the dialog is removed only after
         * onTaskCompleted returns.
         */
        protected void onPostExecute(String data) {
            Log.d("result", data);
            onTaskCompleted(data);
            JatengUtils.removeSimpleProgressDialog();
        }

        protected String doInBackground(String... params) {
            HttpURLConnection client = null;
            String response = "";

            try {
                // The customer number is appended as is, with no URL encoding.
                String finalurl = LoadDataActivity.cekserver+"?bill_number="+kodewil;
                Log.d("URL", finalurl);
                // Spaces become plus signs before the URL is built; the logged URL above still
                // shows the spaces.
                finalurl = finalurl.replace(" ", "+");
                URL url = new URL(finalurl);

                client = (HttpURLConnection) url.openConnection();
                client.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_5_8; en-US) AppleWebKit/532.5 (KHTML, like Gecko) Chrome/4.0.249.0 Safari/532.5");
                final int statusCode = client.getResponseCode();
                // Status codes below 400 return the body, with its lines joined and no newlines.
                // Any other status returns only the code as text, for example "404".
                // onTaskCompleted cannot parse that as a JSON object, so the views are left
                // unchanged.
                if (statusCode < 400) {
                    client.getInputStream();

                    BufferedInputStream is = new BufferedInputStream(client.getInputStream());
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        response = response + line;
                    }
                }else{
                    client.getErrorStream();
                    response = Integer.toString(statusCode);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();

            } catch (IOException ioe) {
                ioe.printStackTrace();

            } finally {
                client.disconnect();

            }
            // Returns an empty string if an IO or URL error was caught; that also fails JSON
            // parsing downstream.
            return response;
        }
    }
    /**
     * Fills the views from the response JSON. Any JSONException is caught and printed, leaving the
     * views as they were.
     */
    private void onTaskCompleted(String result) {
        JSONObject hasil;
        try {
            hasil = new JSONObject(result);
            // bill_period is expected as a year followed by a month number. For example, "202403"
            // gives tahun "2024" and bulan1 "03", which parses to 3 and shows as "Maret 2024". The
            // replace strips the literal text null, so a null period becomes empty.
            bulan = hasil.getString("bill_period").replace("null", "");
            // An empty period selects month 0 and an empty year, so periode shows just a single
            // space.
            if(bulan.equals("")){
                bulan1="0";
                tahun="";
            }else{
                bulan1 = bulan.substring(4);
                tahun = bulan.substring(0,4);
            }
            int bln = Integer.parseInt(bulan1);
            if(tahun.equals("")){
                tahun1 = "";
            }else{
                tahun1 = tahun;
            }

            // Maps months 1 to 12 to their Indonesian names; 0 and any out-of-range value give an
            // empty name.
            switch (bln) {
                case 0:
                    bulankata = "";
                    break;
                case 1:
                    bulankata = "Januari";
                    break;
                case 2:
                    bulankata = "Februari";
                    break;
                case 3:
                    bulankata = "Maret";
                    break;
                case 4:
                    bulankata = "April";
                    break;
                case 5:
                    bulankata = "Mei";
                    break;
                case 6:
                    bulankata = "Juni";
                    break;
                case 7:
                    bulankata = "Juli";
                    break;
                case 8:
                    bulankata = "Agustus";
                    break;
                case 9:
                    bulankata = "September";
                    break;
                case 10:
                    bulankata = "Oktober";
                    break;
                case 11:
                    bulankata = "November";
                    break;
                case 12:
                    bulankata = "Desember";
                    break;
                default:
                    bulankata = "";
                    break;
            }

            nometer.setText(hasil.getString("bill_number").replace("null", ""));
            nama.setText(hasil.getString("bill_name").replace("null", ""));
            periode.setText(bulankata + " " + tahun1);
            // The amount text is passed to JatengUtils.getFormatedNumber for display.
            tagihan.setText(JatengUtils.getFormatedNumber(hasil.getString("bill_amount").replace("null", "")));
            // bill_info_html is rendered as HTML, not shown as plain text.
            catatan.setText(Html.fromHtml(hasil.getString("bill_info_html").replace("null", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
        startActivity(intent);
        return true;
    }
    @Override
    public void onBackPressed() {
        finish();
        Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
        startActivity(intent);
        return;
    }
}
