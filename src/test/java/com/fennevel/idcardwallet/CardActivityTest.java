/*
 * Robolectric tests of CardActivity: adding a card from gallery or camera through the crop screen,
 * the permission request and its denial, viewing, editing, deleting, the full-screen viewer and
 * both native ads. Tests write rows straight into table_card with insertCard and read them back
 * through CardDatabaseHelper, so the database is the state the test and the activity share.
 * Activities started for result are taken from the shadow activity and answered with
 * receiveResult, which drives the picker, crop and settings round trips without real screens.
 */
package com.fennevel.idcardwallet;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.cardwallet.core.database.CardDatabaseHelper;
import app.cardwallet.core.model.CardItem;

import com.fennevel.idcardwallet.Activity.CardActivity;
import com.fennevel.idcardwallet.Activity.ViewImageActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {
    /**
     * The three permissions the activity asks for on an image tap; granting them before launch
     * lets open(..., true) go straight to the source chooser.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Application app;
    CardDatabaseHelper db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new CardDatabaseHelper(app);
    }

    static byte[] image() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 4 blank bitmap compressed to JPEG at quality 90 gives a few valid bytes that
        // BitmapFactory can decode.
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    static long insertCard(CardDatabaseHelper db, String title, byte[] front, byte[] back) {
        ContentValues values = new ContentValues();
        values.put("book_name", title);
        values.put("image_front", front);
        values.put("image_back", back);
        // Every test card goes into category "5", the categoryId that insert() and view() pass.
        values.put("card", "5");
        return db.getWritableDatabase().insert("table_card", null, values);
    }

    CardActivity open(Intent intent, boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        CardActivity activity = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        // Idling the main looper runs work posted during setup, such as the ad loads, before the
        // test looks at the screen.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    CardActivity insert() {
        // isforInsert true opens the empty add form for category 5, titled Passport.
        return open(new Intent(app, CardActivity.class).putExtra("categoryId", "5")
                .putExtra("categoryName", "Passport").putExtra("isforInsert", true), true);
    }

    CardActivity view(long id) {
        // CardId as a string with isforInsert false opens a saved card read-only.
        return open(new Intent(app, CardActivity.class).putExtra("CardId", String.valueOf(id))
                .putExtra("categoryId", "5").putExtra("isforInsert", false), true);
    }

    static void click(int id) {
        // Clicks a button in the most recent dialog, such as the image source chooser or the
        // delete confirmation.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Runs the crop screen on the crop request that the activity started, and hands its result back. */
    static void crop(CardActivity activity) {
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The activity starts its crop request with request code 69.
        assertEquals(69, crop.requestCode);
        Activity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Built on the activity's intent, the crop screen finishes with RESULT_OK by itself, and
        // its result intent goes back to the activity as it is.
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
    }

    @Test
    public void addCardChecksTitleAndImageThenSavesGalleryPickUnderItsCategory() throws Exception {
        CardActivity activity = insert();
        // A blank title is rejected before the image check, so the first toast is about the title
        // and the second, once a title is set, about the missing image.
        activity.edtFolderName.setText(" ");
        shadowOf(activity).clickMenuItem(R.id.add);
        assertEquals("Enter card title..", ShadowToast.getTextOfLatestToast());
        activity.edtFolderName.setText("My passport");
        shadowOf(activity).clickMenuItem(R.id.add);
        assertEquals("Card Image can not be empty", ShadowToast.getTextOfLatestToast());

        File picked = new File(app.getCacheDir(), "gallery-source.jpg");
        // The picked file sits in the cache dir so that Uri.fromFile gives a readable file URI to
        // return as the pick result.
        Files.write(picked.toPath(), image());
        activity.img_Front.performClick();
        click(R.id.buttonokgallery);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answering the ACTION_PICK with the file URI makes the activity start the crop, which
        // crop() then runs.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(activity);
        assertNotNull(activity.img_Front.getDrawable());
        // Only the front was picked, so the back bytes stay null.
        assertNull(activity.back_image_bytes);
        assertEquals(View.VISIBLE, activity.delete_front.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.add);
        // A successful add ends the screen with result code 2001, the code CardListActivityTest
        // returns after its insert request.
        assertEquals(2001, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        List<CardItem> cards = db.getCardList("5");
        assertEquals(1, cards.size());
        assertEquals("My passport", cards.get(0).book_Name);
        // The stored front must equal the bytes of GALLERY.jpg in the cache dir, a name that
        // matches ImageSource.GALLERY.
        assertArrayEquals(Files.readAllBytes(new File(app.getCacheDir(), "GALLERY.jpg").toPath()), cards.get(0).Image_Front);
    }

    @Test
    public void cameraCaptureGoesThroughCropAndACancelledCaptureIsDeleted() throws Exception {
        CardActivity activity = insert();
        activity.img_Back.performClick();
        click(R.id.buttoncamera);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // The camera intent's EXTRA_OUTPUT URI is where the photo is expected; the test writes the
        // JPEG there itself before returning RESULT_OK.
        Uri output = capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), image());
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(activity);
        assertNotNull(activity.back_image_bytes);
        assertNull(activity.front_image_bytes);

        activity.img_Front.performClick();
        click(R.id.buttoncamera);
        capture = shadowOf(activity).getNextStartedActivityForResult();
        // The picker library records the pending photo file in default shared preferences under
        // this key, and the file already exists once the capture starts.
        File photo = new File(PreferenceManager.getDefaultSharedPreferences(app).getString("pl.aprilapps.easyphotopicker.last_photo", null));
        assertTrue(photo.exists());
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        // A cancelled capture deletes that file, sets no bytes and starts no crop, so no further
        // request for a result is waiting.
        assertFalse(photo.exists());
        assertNull(activity.front_image_bytes);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void imageTapAsksForPermissionsAndADenialWithoutRationaleOffersSettings() {
        // Opened with no permissions granted and without isforInsert.
        CardActivity activity = open(new Intent(app, CardActivity.class).putExtra("categoryId", "5"), false);
        activity.img_Front.performClick();
        // An image tap without the permissions requests them with request code 1005.
        assertEquals(1005, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Takes the next activity started for result, if any, so the later check reads the
        // settings intent.
        shadowOf(activity).getNextStartedActivityForResult();

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // With all three granted, the result handler shows the image source chooser.
        activity.onRequestPermissionsResult(1005, PERMISSIONS, granted);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.buttonokgallery));

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Denying the first permission, with Robolectric giving no rationale by default, shows an
        // alert whose positive button leads to the app's details settings.
        activity.onRequestPermissionsResult(1005, PERMISSIONS, denied);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted before the started intent is read.
        shadowOf(activity.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings screen is started for result under the same code 1005 as the permission
        // request.
        assertEquals(1005, settings.requestCode);
    }

    @Test
    public void openCardShowsItEditSavesAndClearIconEmptiesASide() {
        long id = insertCard(db, "Old title", image(), image());
        CardActivity activity = view(id);
        assertEquals("Old title", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(activity.img_Front.getDrawable());
        assertNotNull(activity.img_Back.getDrawable());
        // In view mode the edit layout stays hidden until the update menu item is chosen.
        assertEquals(View.GONE, activity.lay_dialog.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.btnupdate);
        assertEquals(View.VISIBLE, activity.lay_dialog.getVisibility());
        assertEquals(View.VISIBLE, activity.delete_back.getVisibility());
        // The clear icon empties the back image and its bytes and shows the back add prompt again.
        activity.delete_back.performClick();
        assertNull(((BitmapDrawable) activity.img_Back.getDrawable()).getBitmap());
        assertNull(activity.back_image_bytes);
        assertEquals(View.VISIBLE, activity.backadd.getVisibility());

        activity.edtFolderName.setText("New title");
        shadowOf(activity).clickMenuItem(R.id.add);
        // getCard needs both the id and the category, so the row is read back under category "5".
        CardItem saved = db.getCard(String.valueOf(id), "5").get(0);
        assertEquals("New title", saved.book_Name);
        // A side cleared before saving is stored as NULL and read back as null.
        assertNull(saved.Image_Back);
        assertEquals(View.GONE, activity.lay_dialog.getVisibility());
        activity.onBackPressed();
        // Back after an edit returns 1001, the code on which the list screen reloads.
        assertEquals(1001, shadowOf(activity).getResultCode());
    }

    @Test
    public void deleteConfirmRemovesTheCardAndCancelKeepsIt() {
        long id = insertCard(db, "Card", image(), null);
        CardActivity activity = view(id);
        shadowOf(activity).clickMenuItem(R.id.btndelete);
        // Cancel leaves the row in the table and the screen open.
        click(R.id.buttoncanceldelete);
        assertEquals(1, db.getCardList("5").size());
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.btndelete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonokdelete).performClick();
        assertEquals(0, db.getCardList("5").size());
        // A confirmed delete also finishes with 1001, so the list reloads without the card.
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedCardImagesOpenTheViewerAndABackOnlyCardOpensOnlyFromTheBack() {
        CardActivity activity = view(insertCard(db, "Licence", image(), image()));
        activity.img_Front.performClick();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), shown.getComponent().getClassName());
        // A front tap opens the viewer at position 0 and passes the back's path in path1 too.
        assertEquals(0, shown.getIntExtra("position", -1));
        assertNotNull(shown.getStringExtra("path1"));

        activity = view(insertCard(db, "Back only", null, image()));
        activity.img_Front.performClick();
        // A card with no front starts nothing on a front tap.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.img_Back.performClick();
        shown = shadowOf(activity).getNextStartedActivity();
        assertNull(shown.getStringExtra("path"));
        // Position 1 without a path: the viewer's front == null branch sets current to 0, the only
        // entry it holds, which is the back.
        assertEquals(1, shown.getIntExtra("position", -1));

        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, shown).setup().get();
        assertEquals("Back only", ((TextView) viewer.findViewById(R.id.view_title)).getText().toString());
        // The viewer decodes the back file passed in path1, so the image has a drawable.
        assertNotNull(viewer.image.getDrawable());
    }

    @Test
    public void bothNativeAdsShowWithAbsentAssetsHidden() {
        CardActivity activity = insert();
        // Each frame is filled by the first or the second loaded-ad listener, which inflates
        // ad_unified as the frame's only child.
        for (int frame : new int[]{R.id.fl_adplaceholder, R.id.fl_adplaceholder2}) {
            UnifiedNativeAdView ad = (UnifiedNativeAdView) ((FrameLayout) activity.findViewById(frame)).getChildAt(0);
            // Both ads carry the Sample ad headline; the absent icon is GONE, while absent price
            // and star rating stay INVISIBLE and keep their space.
            assertEquals("Sample ad", ((TextView) ad.getHeadlineView()).getText().toString());
            assertEquals(View.VISIBLE, ad.getCallToActionView().getVisibility());
            assertEquals(View.GONE, ad.getIconView().getVisibility());
            assertEquals(View.INVISIBLE, ad.getPriceView().getVisibility());
            assertEquals(View.INVISIBLE, ad.getStarRatingView().getVisibility());
            assertNotNull(ad.nativeAd);
        }
    }
}
