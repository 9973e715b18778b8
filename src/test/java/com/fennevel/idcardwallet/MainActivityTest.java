/*
 * Robolectric tests of MainActivity. They cover category seeding and the intent a category row
 * opens, where each menu item leads, the dialog shown after a storage permission is denied, and
 * the loaded ads. launch and clicked are shared helpers, and each test builds its own activity.
 */
package com.fennevel.idcardwallet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.cardwallet.core.database.CardDatabaseHelper;

import com.fennevel.idcardwallet.Activity.CardListActivity;
import com.fennevel.idcardwallet.Activity.MainActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main looper during setup, such as the native ad loader's posted
        // hand-over, before anything is asserted.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /**
     * Each call pops one started intent; it returns null if the item started nothing, so later
     * calls see only later intents.
     */
    static Intent clicked(MainActivity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchSeedsTheCategoriesOnceAndATapOpensItsCardList() {
        MainActivity activity = launch();
        // A second launch on the same app database; the count staying 14 shows the categories are
        // seeded once, not on every launch.
        launch();
        assertEquals(14, new CardDatabaseHelper(RuntimeEnvironment.getApplication()).getCategories().size());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(14, list.getAdapter().getItemCount());
        // The first laid-out row; setup() has already run layout, so child 0 is the first
        // category.
        View row = list.getChildAt(0);
        assertEquals("Aadhar Card", ((TextView) row.findViewById(R.id.category_name)).getText().toString());
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardListActivity.class.getName(), opened.getComponent().getClassName());
        // The category id arrives as the string "1", not as an int extra.
        assertEquals("1", opened.getStringExtra("card"));
        assertEquals("Aadhar Card", opened.getStringExtra("cardget"));
    }

    @Test
    public void menuItemsOpenSecuritySettingsShareMailPrivacyAndRating() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_info);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's start is only seen after the looper is idled.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("android.settings.SECURITY_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // Share goes through a chooser, so the started action is ACTION_CHOOSER rather than the
        // send action inside it.
        assertEquals(Intent.ACTION_CHOOSER, clicked(activity, R.id.share).getAction());
        assertTrue(clicked(activity, R.id.suggestions).getData().toString()
                .startsWith("mailto:feedback@mail.example?cc=&subject=ID%20Card%20Wallet&body=Write%20Feedback"));
        assertEquals("https://privacy-policy.example/home", clicked(activity, R.id.setting_lbl_privacy).getDataString());
        assertEquals("market://details?id=com.fennevel.idcardwallet", clicked(activity, R.id.setting_lbl_rateus).getDataString());
    }

    @Test
    public void storageDenialWithoutRationaleShowsTheSettingsDialog() {
        MainActivity activity = launch();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 1005 with one of the two permissions denied. Robolectric reports no
        // rationale unless told otherwise, so this takes the settings-dialog branch.
        activity.onRequestPermissionsResult(1005, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.permissionDialog.isShowing());
        activity.permissionDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        // Pressing the button must also dismiss the dialog.
        assertFalse(activity.permissionDialog.isShowing());
    }

    @Test
    public void bothNativeAdsAndTheInterstitialLoad() {
        MainActivity activity = launch();
        // Each placeholder frame holds its ad view as its first child.
        for (int frame : new int[]{R.id.fl_adplaceholder, R.id.fl_adplaceholder2}) {
            UnifiedNativeAdView ad = (UnifiedNativeAdView) ((FrameLayout) activity.findViewById(frame)).getChildAt(0);
            assertEquals("Open", ((TextView) ad.getCallToActionView()).getText().toString());
            // The loaded d3 ad has no icon, store or advertiser, and the activity hides these
            // differently: the icon is GONE, the others are INVISIBLE and keep their space.
            assertEquals(View.GONE, ad.getIconView().getVisibility());
            assertEquals(View.INVISIBLE, ad.getStoreView().getVisibility());
            assertEquals(View.INVISIBLE, ad.getAdvertiserView().getVisibility());
        }
        // The interstitial is static on MainActivity, and a() is its loaded flag.
        assertTrue(MainActivity.interstitialAd.a());
    }
}
