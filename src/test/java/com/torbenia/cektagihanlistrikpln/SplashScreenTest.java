/*
 * Checks the splash and home screens: the splash opens home and finishes once two seconds of
 * main-looper time have passed, and home's button opens the bill form.
 */
package com.torbenia.cektagihanlistrikpln;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void afterTwoSecondsTheSplashOpensHomeAndFinishes() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Nothing has started yet, because the looper clock has not moved.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // idleFor moves the paused looper's clock on by two seconds and runs every delayed post
        // that falls due by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeButtonOpensTheBillForm() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.btnCek).performClick();
        assertEquals(MainActivity2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
