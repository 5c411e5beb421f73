/*
 * Checks the bill form, MainActivity2. On Check, the id is sent upper-cased to LoadDataActivity as
 * the kodewil extra. An empty id or no connection gives a toast and opens nothing, and connected
 * checks after the first show an interstitial. Batal, back and up all return home.
 */
package com.torbenia.cektagihanlistrikpln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    private MainActivity2 form;
    private EditText nopel;
    private View check;

    @Before
    public void setUp() {
        // mCount is static, so it would carry over from earlier tests; it is reset before the
        // activity is built so the interstitial test starts counting from zero.
        MainActivity2.mCount = 0;
        form = Robolectric.setupActivity(MainActivity2.class);
        nopel = form.findViewById(R.id.nopel);
        check = form.findViewById(R.id.btnCheck);
    }

    @Test
    public void checkOpensTheBillWithTheIdUpperCasedAndFinishes() {
        // Lower case with a space; the expected extra is upper-cased but keeps the space.
        nopel.setText("abc 12");
        check.performClick();
        Intent load = shadowOf(form).getNextStartedActivity();
        assertEquals(LoadDataActivity.class.getName(), load.getComponent().getClassName());
        assertEquals("ABC 12", load.getStringExtra("kodewil"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void emptyIdToastsFocusesAndOpensNothing() {
        // Focus is first moved to the button, so hasFocus on the field below proves the click
        // moved focus back to the empty field.
        check.requestFocus();
        check.performClick();
        assertEquals("Silahkan isi No meteran atau id Pelanggan!!", ShadowToast.getTextOfLatestToast());
        assertTrue(nopel.hasFocus());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void withoutAConnectionCheckToastsAndOpensNothing() {
        ConnectivityManager cm = (ConnectivityManager) form.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, ConnectivityManager reports the device offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        nopel.setText("123");
        check.performClick();
        // Only the start of the message is checked, so the text after it is free to change.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Anda tidak memiliki koneksi internet"));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void everyConnectedCheckAfterTheFirstShowsAnInterstitial() {
        // The test needs the ad to be loaded as soon as loadAd returns and to be used up by
        // show(); it replaces the form's own ad through mInterstitialAd.
        InterstitialAd ad = new InterstitialAd(form);
        ad.loadAd(new AdRequest.Builder().build());
        form.mInterstitialAd = ad;
        check.performClick();
        // The first check, with mCount at zero, must leave the ad unshown.
        assertTrue(ad.isLoaded());
        check.performClick();
        // The second check shows the ad, which leaves it no longer loaded.
        assertFalse(ad.isLoaded());
    }

    @Test
    public void batalBackAndUpOpenHome() {
        form.findViewById(R.id.btnBatal).performClick();
        // Back and up each need a fresh form, because the first one is already finishing after
        // Batal.
        MainActivity2 back = Robolectric.setupActivity(MainActivity2.class);
        back.onBackPressed();
        MainActivity2 up = Robolectric.setupActivity(MainActivity2.class);
        up.onSupportNavigateUp();
        for (MainActivity2 activity : new MainActivity2[] {form, back, up}) {
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
