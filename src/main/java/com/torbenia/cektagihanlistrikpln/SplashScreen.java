/*
 * Splash screen that starts loading an interstitial ad, then after splashInterval milliseconds
 * either shows the ad or opens MainActivity directly. When an ad is shown, MainActivity is started
 * from the ad's close callback instead. The splash activity finishes right after the timer fires
 * in both cases.
 */
package com.torbenia.cektagihanlistrikpln;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashScreen extends Activity {
    // splash screen display time in milliseconds
    private static int splashInterval = 2000;
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.splashscreen);
        MobileAds.initialize(this, getString(R.string.admob_id));
        interstitial = new InterstitialAd(SplashScreen.this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // Handles the path where the ad was shown: MainActivity opens only once the user closes
        // it.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                Intent intent = new Intent(SplashScreen.this,MainActivity.class);
                startActivity(intent);
            }
        });
        requestNewInterstitial();
        new Handler().postDelayed(new Runnable() {

            /* Showing splash screen with a timer. */

            @Override
            public void run() {

                Intent i = new Intent(SplashScreen.this, MainActivity.class);

                // display interstitial ad
                if (interstitial.isLoaded()) {
                    // MainActivity is not started here; the onAdClosed listener starts it after
                    // the ad is dismissed.
                    interstitial.show();
                } else {
                    // show next screen
                    startActivity(i);
                }
                // close this activity
                finish();
            }
        }, splashInterval);
    }

    /**
     * Builds a default ad request and loads it; it is called once at start and again each time the
     * ad closes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitial.loadAd(adRequest);
    }
}
