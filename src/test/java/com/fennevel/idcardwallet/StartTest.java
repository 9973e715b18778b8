/*
 * Tests the start path. Launcher.start lands on DashboardActivity after push init, and the values
 * the splash passed end up in g1. A secure lock screen makes the splash request the device
 * credential with code 35: RESULT_OK continues to the dashboard, and RESULT_CANCELED finishes the
 * splash. On the dashboard, the ID Cards tap shows a progress dialog, then opens MainActivity and
 * loads the interstitial.
 */
package com.fennevel.idcardwallet;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import c.c.g1;

import com.fennevel.idcardwallet.Activity.DashboardActivity;
import com.fennevel.idcardwallet.Activity.MainActivity;
import com.fennevel.idcardwallet.Activity.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashInitialisesPushAndOpensTheDashboardWithItsCards() {
        Activity screen = Launcher.start();
        assertTrue(screen instanceof DashboardActivity);
        // texts puts one text per line in tree order, so this checks three consecutive visible
        // labels.
        assertTrue(Launcher.texts(screen.getWindow().getDecorView(), new StringBuilder()).toString().contains("ID Cards\nBackup\nRestore"));
        assertEquals("REMOTE", g1.googleProjectNumber);
        assertEquals("00000000-0000-0000-0000-000000000000", g1.appId);
    }

    @Test
    public void aSecureLockScreenAsksForTheCredentialFirst() {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        // Must be set before the splash is built, so that it sees a secure keyguard.
        shadowOf(keyguard).setIsKeyguardSecure(true);
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity.IntentForResult credential = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(35, credential.requestCode);
        // Delivers the result to the splash's onActivityResult under the same request code, 35.
        shadowOf(splash).receiveResult(credential.intent, Activity.RESULT_OK, null);
        assertEquals(DashboardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A fresh splash for the cancel case; the keyguard is still secure from above.
        splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void idCardsShowsProgressThenOpensTheCategoriesThroughTheInterstitial() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.cardIdCard.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Nothing is started while the progress dialog is up.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        // Advancing 1.5 seconds runs the delayed step that dismisses the dialog and starts the
        // next screen.
        shadowOf(dashboard.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dashboard.interstitialAd.a());
    }
}
