/*
 * Entry form for a customer or meter number. On Check, it verifies there is an active network
 * connection and counts taps toward an interstitial ad. It then either warns about an empty field
 * or passes the upper-cased number to LoadDataActivity and finishes. Cancel, Back and Up each
 * finish and open MainActivity. The interstitial reloads after every close, so one is usually
 * ready for the next show.
 */
package com.torbenia.cektagihanlistrikpln;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity2 extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    /**
     * Static, so the tap count carries over between instances of this activity within the same
     * process.
     */
    public static int mCount = 0;
    public static int nbShowInterstitial = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        MobileAds.initialize(this, getString(R.string.admob_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // Reloading on close keeps an ad loading for the next time the counter triggers a show.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setTitle("Cek Tagihan Listrik PLN");
        final EditText kodewil = findViewById(R.id.nopel);
        Button check = findViewById(R.id.btnCheck);
        Button btnBatal = findViewById(R.id.btnBatal);
        btnBatal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent batal = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(batal);
            }
        });
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // Without an active connected network only a toast appears, and the ad counter is
                // not advanced.
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    // Count Interstitial
                    if (mCount == nbShowInterstitial) {
                        if(mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        mCount = 0;
                    }
                    mCount++;
                    if(kodewil.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(), "Silahkan isi No meteran atau id Pelanggan!!", Toast.LENGTH_LONG).show();
                        kodewil.requestFocus();
                    }else {
                        Intent load = new Intent(MainActivity2.this, LoadDataActivity.class);
                        // The number is upper-cased and sent under the key kodewil, which
                        // LoadDataActivity reads in onCreate.
                        load.putExtra("kodewil", kodewil.getText().toString().toUpperCase());
                        startActivity(load);
                        // Finishing here means LoadDataActivity's Back handler must start a new
                        // MainActivity2 to return to the form.
                        finish();
                    }
                }else{
                    Toast.makeText(getApplication(), "Anda tidak memiliki koneksi internet. Silahkan sambungkan internet anda.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        finish();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        return;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        return true;
    }
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
