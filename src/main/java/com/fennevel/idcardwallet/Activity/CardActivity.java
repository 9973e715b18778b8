/*
 * Adds or edits one card, made of a title plus front and back image bytes, stored in the
 * table_card SQLite table. onCreate requests two native ads and an interstitial, binds the views,
 * and reads the intent: isforInsert chooses between a new card for categoryId and loading the
 * existing CardId through getDataForUpdate. Tapping an image side sets isFront and checks
 * permissions. It then either opens the camera/gallery dialog (insert or edit mode) or shows both
 * images in ViewImageActivity. onActivityResult sends a picked image to the crop screen through
 * ImagePickCallback, and the crop result goes through loadSelectedImage into front_image_bytes or
 * back_image_bytes, chosen by isFront. saveCard writes those bytes to the database, and the
 * activity finishes with result 2001 in insert mode and 1001 otherwise.
 */
package com.fennevel.idcardwallet.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.cardwallet.core.ads.NativeAdEventListener;
import app.cardwallet.core.ads.NativeAdLoadedListener;
import app.cardwallet.core.ads.SecondNativeAdEventListener;
import app.cardwallet.core.ads.SecondNativeAdLoadedListener;
import app.cardwallet.core.database.CardDatabaseHelper;
import app.cardwallet.core.model.CardItem;
import app.cardwallet.core.picker.ImageSource;
import app.cardwallet.core.picker.PickCallback;

import b.s.w;

import c.b.b.a.a.d_2;
import c.b.b.a.h.a.d3;
import c.b.b.a.h.a.g9;
import c.b.b.a.h.a.m12;
import c.b.b.a.h.a.m3;
import c.b.b.a.h.a.r02;
import c.b.b.a.h.a.t12;
import c.c.r1;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.fennevel.idcardwallet.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * All screen state lives in public fields shared by the inner listeners, the pick callback and the
 * activity callbacks, so isFront must be set before a pick starts because both the permission
 * result and the crop result are routed by it.
 */
public class CardActivity extends AppCompatActivity {
    /**
     * Rows returned by db.getCard for the current card; only element 0 is ever read, for the title
     * and both images.
     */
    public List<CardItem> cards = new ArrayList<>();

    public Toolbar mToolbar;
    public TextView toolbarTitle;

    public EditText edtFolderName;

    public ImageView img_Front, img_Back;

    /**
     * Stream opened by loadSelectedImage on the cropped file and closed there once both reads
     * succeed.
     */
    public InputStream is = null;
    public Bitmap mBitmap;

    public LinearLayout lay_dialog;

    /**
     * Set from the crop output URI just before loadSelectedImage, which copies it into
     * selectedImagePath and reads the file.
     */
    public static String currentImagePath;
    public String selectedImagePath = "";

    public c.b.b.a.a.n.k nativeAd;

    public CardDatabaseHelper db;

    public String cardId;
    public String category_id;
    public String category_name;

    /**
     * Raw bytes of the cropped image file for each side; null means that side has no image, and
     * saveCard refuses to save when both are null.
     */
    public byte [] front_image_bytes;
    public byte [] back_image_bytes;

    /**
     * Which side the current pick targets: true for front, false for back; read after a permission
     * grant and again when the crop result arrives.
     */
    public boolean isFront;

    public static c.b.b.a.a.i mInterstitialAd;
    /**
     * Taken from the isforInsert extra (default true) and used by saveCard, the menu,
     * onBackPressed and the image taps to choose insert behaviour over view/update behaviour.
     */
    public boolean isInsertTime;
    /**
     * Lets the first editData call skip reloading, since onCreate already loaded the card through
     * getDataForUpdate.
     */
    public boolean isFirst = true;

    /**
     * Created under external storage in onCreate if it does not exist yet.
     */
    public static File crop_folder = null;

    public ImageView frontadd,backadd,delete_front,delete_back;

    public MenuItem menu_add,menu_update,menu_delete;

    /**
     * Passed, together with this activity, to r1.a before each picker intent in showdialog.
     */
    public int ID = 1001;

    /**
     * True while the user is editing an existing card after choosing the update menu item; makes
     * image taps open the pick dialog instead of the viewer, and a successful update sets it back
     * to false.
     */
    public boolean ISUPDATE = false;

    /**
     * Kept in a field so SettingsClickListener can dismiss the dialog after opening settings.
     */
    public AlertDialog permissionDialog;

    /**
     * All three must be granted before a pick can continue; they are always requested together
     * under code 1005.
     */
    public String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Shown when a permission was denied with no rationale allowed.
     */
    public void showPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("This application requires permission. Please ensure that this is enabled in settings, then press the back button to continue ");
        // Not cancelable, so the only way out is the OK button, which sends the user to the
        // settings screen.
        builder.setCancelable(false);
        SettingsClickListener listener = new SettingsClickListener();
        builder.setPositiveButton("OK", listener);
        permissionDialog = builder.show();
    }


    /**
     * Opens this app's details page in system settings so permissions can be granted by hand;
     * onActivityResult has no branch for 1005, so returning from settings does not by itself
     * resume the pick.
     */
    public class SettingsClickListener implements  DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog,
                            int which) {
            Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package" scheme with this package name makes the settings intent target this
            // app's own page.
            myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(myAppSettings,1005);
            permissionDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.activity_photoclick);

        // First native ad: a builder for the native_id unit gets a loaded listener and an event
        // listener bound to this activity, then an AdLoader is built and sent a request; each
        // registration has its own try, so a RemoteException in one does not stop the next.
        String adUnitId1Top = getResources().getString(R.string.native_id);
        w.a(this, "context cannot be null");
        t12 builder = m12.j.b.a(this, adUnitId1Top, new g9());
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
        try {
            builder.a(new m3(loadedListener));
        } catch (RemoteException e) {
            w.d("Failed to add google native ad listener", e);
        }
        NativeAdEventListener eventListener = new NativeAdEventListener(this);
        try {
            builder.a(new r02(eventListener));
        } catch (RemoteException e) {
            w.d("Failed to set AdListener.", e);
        }
        c.b.b.a.a.c_2 adLoader;
        try {
            adLoader = new c.b.b.a.a.c_2(this, builder.r0());
        } catch (RemoteException e) {
            w.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.a(new d_2.a_2().a());

        // Second native ad, built the same way from the same native_id string but with the Second*
        // listeners.
        String adUnitId1Middle = getResources().getString(R.string.native_id);
        w.a(this, "context cannot be null");
        t12 builderMiddle = m12.j.b.a(this, adUnitId1Middle, new g9());
        SecondNativeAdLoadedListener loadedListenerMiddle = new SecondNativeAdLoadedListener(this);
        try {
            builderMiddle.a(new m3(loadedListenerMiddle));
        } catch (RemoteException e) {
            w.d("Failed to add google native ad listener", e);
        }
        SecondNativeAdEventListener eventListenerMiddle = new SecondNativeAdEventListener(this);
        try {
            builderMiddle.a(new r02(eventListenerMiddle));
        } catch (RemoteException e) {
            w.d("Failed to set AdListener.", e);
        }
        c.b.b.a.a.c_2 adLoaderMiddle;
        try {
            adLoaderMiddle = new c.b.b.a.a.c_2(this, builderMiddle.r0());
        } catch (RemoteException e) {
            w.c("Failed to build AdLoader.", e);
            adLoaderMiddle = null;
        }
        adLoaderMiddle.a(new d_2.a_2().a());

        // Interstitial created with the interstitial_id unit and given a first request right away.
        mInterstitialAd = new c.b.b.a.a.i(this);
        mInterstitialAd.a(getResources().getString(R.string.interstitial_id));

        d_2 adRequest = new d_2.a_2().a();
        mInterstitialAd.a.a(adRequest.a);

        // Of the listener callbacks, a() and a(int) each send a fresh request so the interstitial
        // is reloaded; the others do nothing.
        mInterstitialAd.a(new c.b.b.a.a.b_2() {
            @Override
            public void e() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {

            }

            @Override
            public void a() {
                d_2 adRequest = new d_2.a_2().a();
                mInterstitialAd.a.a(adRequest.a);

            }

            @Override
            public void a(int i) {

                mInterstitialAd.a(new d_2.a_2().a());

            }
            @Override
            public void k() {
            }
        });


        // Views must be bound before the intent handling below, because toolbarTitle and
        // getDataForUpdate write into them.
        initViews();

        // Must exist before getDataForUpdate, which reads the card through this helper.
        db = new CardDatabaseHelper(this);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // The leading dot makes the crop folder hidden under the app-named folder on external
        // storage.
        String folder = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/.crop_gallery_folder";

        crop_folder =  new File(folder);
        if(!crop_folder.exists()){
            crop_folder.mkdirs();
        }

        Intent intent = getIntent();
        // An intent without the isforInsert extra opens in insert mode because of the true
        // default.
        isInsertTime = intent.getBooleanExtra("isforInsert",true);
        if(isInsertTime){

            category_id = intent.getStringExtra("categoryId");
            category_name = intent.getStringExtra("categoryName");

            toolbarTitle.setText(category_name);

        }
        else {
            // Update mode needs both CardId and categoryId, since getDataForUpdate queries by the
            // pair.
            cardId = intent.getStringExtra("CardId");
            category_id = intent.getStringExtra("categoryId");
            getDataForUpdate();
        }

        new StringBuilder("").append(db.getCardsByCategory(category_id).size());

        // Tapping an image starts a pick or opens the viewer; the delete icons clear a side.
        img_Back.setOnClickListener(new PickBackImageListener());
        img_Front.setOnClickListener(new PickFrontImageListener());
        delete_front.setOnClickListener(new ClearFrontImageListener());
        delete_back.setOnClickListener(new ClearBackImageListener());


   }

    /**
     * Clears the back image only in memory; the stored row keeps it until saveCard writes
     * back_image_bytes as null.
     */
    public class ClearBackImageListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            img_Back.setImageBitmap(null);
            back_image_bytes = null;

            delete_back.setVisibility(View.GONE);
            backadd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the front image only in memory; the stored row changes only when saveCard runs.
     */
    public class ClearFrontImageListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            img_Front.setImageBitmap(null);
            front_image_bytes = null;

            delete_front.setVisibility(View.GONE);
            frontadd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isFront is set before the permission check because every later step of the pick (permission
     * result, crop result) reads it.
     */
    public class PickFrontImageListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            isFront = true;
            checkStoragePermission();
        }
    }

    /**
     * Same as the front listener but targets the back side with isFront false.
     */
    public class PickBackImageListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            isFront = false;
            checkStoragePermission();

        }
    }


    /**
     * Reads the file at currentImagePath twice: once as raw bytes kept for saving, and once
     * decoded through MediaStore for display on the side chosen by isFront.
     */
    public void loadSelectedImage(){

        selectedImagePath = currentImagePath;

        try{

            is = getContentResolver().openInputStream(Uri.fromFile(new File(selectedImagePath)));

            // The bytes are assigned before decoding, so if decoding throws, the side keeps the
            // new bytes while the ImageView still shows the old image.
            if( isFront == true){
             front_image_bytes = readStreamBytes(is);
            mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(selectedImagePath)));
            img_Front.setImageBitmap(mBitmap);
            }
            else {
             back_image_bytes = readStreamBytes(is);
            mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(selectedImagePath)));
            img_Back.setImageBitmap(mBitmap);
            }
            // Reached only when both reads succeed; an exception skips the close and is only
            // printed.
            is.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Created fresh for each onActivityResult; startCrop launches the crop screen, onPickError
     * only logs, and deleteCapturedPhoto removes a camera photo after a cancelled capture.
     */
    public class ImagePickCallback extends PickCallback {

        @Override
        public void startCrop(List<File> list, ImageSource source, int type) {
            // The output file is named after the source, so every crop from the same source reuses
            // one file name in the cache dir.
            String destinationFileName = source +".jpg";

            Bundle options = new Bundle();
            // Free-style cropping and JPEG output are requested through the crop library's own
            // extra keys.
            options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
            options.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());

            // Only the first file is cropped; any further files in the list are ignored, and an
            // empty list makes get(0) throw.
            Uri sourceUri = Uri.fromFile(list.get(0));
            Uri destinationUri = Uri.fromFile(new File(CardActivity.this.getCacheDir(), destinationFileName));

            Intent cropIntent = new Intent();
            Bundle cropExtras = new Bundle();
            cropExtras.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
            cropExtras.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
            cropExtras.putAll(options);
            cropExtras.putInt("com.yalantis.ucrop.MaxSizeX", android.R.attr.maxWidth);
            cropExtras.putInt("com.yalantis.ucrop.MaxSizeY", android.R.attr.maxHeight);

            // The intent is aimed at UCropActivity directly, with input, output and options packed
            // into one extras bundle.
            cropIntent.setClass(CardActivity.this, UCropActivity.class);
            cropIntent.putExtras(cropExtras);
            // UCrop.REQUEST_CROP is the code onActivityResult checks before loading the cropped
            // image.
            startActivityForResult(cropIntent, UCrop.REQUEST_CROP);

        }

        @Override
        public void onPickError(Exception ex, ImageSource source, int type) {
            ex.printStackTrace();

        }

        /**
         * Acts only for CAMERA_IMAGE: it reads the last photo path stored in default shared
         * preferences and deletes that file if it exists; gallery and document sources leave files
         * alone.
         */
        public void deleteCapturedPhoto(ImageSource source, int type) {
            if (source == ImageSource.CAMERA_IMAGE) {
                Context context = (CardActivity.this).getApplicationContext();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                String photoPath =  sharedPreferences.getString("pl.aprilapps.easyphotopicker.last_photo", null);



                File lastPhoto = null;
                if (context != null) {

                            File file = new File(photoPath);
                            if (file.exists()) {
                                lastPhoto = file;
                            }

                }
                if (lastPhoto != null) {
                    lastPhoto.delete();
                }
            }
        }
    }

    /**
     * Checks in order that the title is not blank and that at least one image side is set. Insert
     * mode adds a row for category_id and then leaves through onBackPressed with result 2001.
     * Update mode rewrites the row whose id is cardId and stays on screen, switching back to view
     * mode.
     */
    @SuppressLint("WrongConstant")
    public void saveCard(){

        Log.e("addData: ", isInsertTime+"");
        if(isInsertTime) {

            if (edtFolderName.getText().toString().trim().equals("")) {
                Toast.makeText(getApplicationContext(), "Enter card title..", Toast.LENGTH_SHORT).show();
            } else {

                // One side is enough; a missing side is stored as null in its column.
                if (!(front_image_bytes == null && back_image_bytes == null)) {

                    // A separate helper is opened here and its database closed right after the
                    // write, independent of the db field.
                    CardDatabaseHelper dbHelper = new CardDatabaseHelper(this);

                    String bookName = edtFolderName.getText().toString();

                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("book_name", bookName);
                    values.put("image_front", front_image_bytes);
                    values.put("image_back", back_image_bytes);
                    values.put("card", category_id);
                    // The returned row id is not checked, so a failed insert still closes the
                    // screen.
                    database.insert("table_card", null, values);
                    database.close();

                    onBackPressed();

                } else {

                    Toast.makeText(getApplicationContext(), "Card Image can not be empty", Toast.LENGTH_SHORT).show();
                }

            }
        }
        else {

            if (edtFolderName.getText().toString().trim().equals("")) {
                Toast.makeText(getApplicationContext(), "Enter card title..", Toast.LENGTH_SHORT).show();
            } else {

                if (!(front_image_bytes == null && back_image_bytes == null)) {

                    CardDatabaseHelper dbHelper = new CardDatabaseHelper(this);

                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("book_name", edtFolderName.getText().toString());
                    values.put("image_front", front_image_bytes);
                    values.put("image_back", back_image_bytes);
                    // Only title and images change; the card's category column is left as it was.
                    database.update("table_card", values, "id" + "= ?", new String[]{cardId});
                    database.close();

                    // For a positive numeric id the screen goes back to view mode, for example
                    // cardId "7": add hidden, edit layout and all add/delete icons hidden, update
                    // and delete shown; a non-numeric id makes parseLong throw.
                    if(Long.parseLong(cardId) > 0){

                        menu_add.setVisible(false);
                        lay_dialog.setVisibility(View.GONE);
                        toolbarTitle.setText(edtFolderName.getText().toString());
                        ISUPDATE = false;

                        frontadd.setVisibility(View.GONE);
                        backadd.setVisibility(View.GONE);
                        delete_front.setVisibility(View.GONE);
                        delete_back.setVisibility(View.GONE);

                        menu_update.setVisible(true);
                        menu_delete.setVisible(true);
                    }
                } else {

                    Toast.makeText(getApplicationContext(), "Card Image can not be empty", Toast.LENGTH_SHORT).show();
                }

            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_item, menu);
        return true;
    }

    /**
     * Captures the three menu items in fields that saveCard and editData use later, so those
     * fields stay null until the menu has been prepared; visibility is reset from isInsertTime on
     * every preparation.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        menu_update = menu.findItem(R.id.btnupdate);
        menu_delete = menu.findItem(R.id.btndelete);
        menu_add = menu.findItem(R.id.add);

        if(isInsertTime){

            menu_update.setVisible(false);
            menu_delete.setVisible(false);
            menu_add.setVisible(true);
        }
        else {

            menu_update.setVisible(true);
            menu_delete.setVisible(true);
            menu_add.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Update switches to edit mode, delete asks for confirmation, and add saves the card.
        switch (id) {

            case R.id.btnupdate:
                menu_update.setVisible(false);
                menu_delete.setVisible(false);
                ISUPDATE = true;
                editData();

                break;

            case R.id.btndelete:
                showdeletedialog();
                break;

            case R.id.add:
                saveCard();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the screen into edit mode: enables both images, shows the add action, fills the title
     * and shows the edit layout.
     */
    @SuppressLint("WrongConstant")
    public void editData(){

        // The card data is loaded in onCreate, so only reload from the second edit on
        if(!isFirst) {
            // Reloading from the database drops any unsaved in-memory changes from an earlier edit
            // session.
            getDataForUpdate();
        }
        isFirst = false;

        refreshImageButtons();
        img_Front.setEnabled(true);
        img_Back.setEnabled(true);

        menu_add.setVisible(true);

        // Needs at least one row in cards, since element 0 is read without a size check.
        if(cards.get(0).book_Name != null){
            edtFolderName.setText(cards.get(0).book_Name);
        }

        lay_dialog.setVisibility(View.VISIBLE);
    }

    /**
     * Each side shows its add icon when its bytes are null and its delete icon when they are set.
     */
    @SuppressLint("WrongConstant")
    public void refreshImageButtons(){

        if (front_image_bytes != null) {
            frontadd.setVisibility(View.GONE);
            delete_front.setVisibility(View.VISIBLE);
        } else {
            frontadd.setVisibility(View.VISIBLE);
            delete_front.setVisibility(View.GONE);
        }

        if (back_image_bytes != null) {
            backadd.setVisibility(View.GONE);
            delete_back.setVisibility(View.VISIBLE);
            return;
        }
        backadd.setVisibility(View.VISIBLE);
        delete_back.setVisibility(View.GONE);
    }

    /**
     * Confirmation dialog: OK deletes the row for cardId, sets result 1001 and finishes; cancel
     * only closes the dialog.
     */
    @SuppressLint("ResourceType")
    public void showdeletedialog(){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.delete_dialog);

        TextView cancel;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

         cancel = dialog.findViewById(R.id.buttoncanceldelete);

        dialog.findViewById(R.id.buttonokdelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db.deleteCard(cardId);

            dialog.dismiss();
            setResult(1001);
            finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Replaces cards with the rows for cardId and category_id; the first row supplies the title
     * field, the toolbar title and both byte arrays, which are decoded into the image views when
     * non-null.
     */
    @SuppressLint("WrongConstant")
    public void getDataForUpdate(){
        cards.clear();
        cards.addAll(db.getCard(cardId, category_id));
        Log.e("getDataForUpdate: ",cards+"");

        // The edit layout stays hidden until editData shows it again.
        lay_dialog.setVisibility(View.GONE);

        if(cards != null){

            if(cards.size() >0) {
                edtFolderName.setText(cards.get(0).book_Name);
            }

            toolbarTitle.setText(cards.get(0).book_Name);

            if (cards.size() > 0) {
                front_image_bytes = cards.get(0).Image_Front;
            }

            if (cards.size() > 0) {
                back_image_bytes = cards.get(0).Image_Back;
            }

            if(front_image_bytes != null){
                img_Front.setImageBitmap(decodeBitmap(front_image_bytes));
            }
            if(back_image_bytes != null){
                img_Back.setImageBitmap(decodeBitmap(back_image_bytes));
            }

            // Both add icons are hidden because a loaded card starts in view mode.
            frontadd.setVisibility(View.GONE);
            backadd.setVisibility(View.GONE);


        }
    }

    /**
     * Result 2001 in insert mode and 1001 otherwise; the toolbar back arrow and a successful
     * insert both come through here.
     */
    @Override
    public void onBackPressed() {

        if(isInsertTime) {
            setResult(2001);
        }
        else {
            setResult(1001);
        }

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Source chooser: gallery sends ACTION_PICK with request code 4972, and camera sends
     * ACTION_IMAGE_CAPTURE with 9068; both close the dialog after launching.
     */
    @SuppressLint("ResourceType")
    public void showdialog(){

        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.update_dialog);

        TextView camera,gallary;

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        camera = dialog.findViewById(R.id.buttoncamera);
        gallary = dialog.findViewById(R.id.buttonokgallery);

        gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("isClick","isClick");
                r1.a(CardActivity.this, ID);
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // Multiple selection follows a preference that defaults to true, though startCrop
                // only crops the first file.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, PreferenceManager.getDefaultSharedPreferences(CardActivity.this).getBoolean("pl.aprilapps.easyimage.allow_multiple", true));
                startActivityForResult(intent, 4972);

                dialog.dismiss();
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    r1.a(CardActivity.this, ID);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        // Read and write access to the output URI is granted to every activity
                        // that can handle the capture intent, so whichever camera app the user
                        // chooses can write the photo.
                        Uri photoURI = r1.a(CardActivity.this);
                        List<ResolveInfo> resInfoList = CardActivity.this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            CardActivity.this.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    startActivityForResult(intent, 9068);
                    dialog.dismiss();
                }


        });

        dialog.show();

    }

    /**
     * In insert or edit mode this opens the source chooser. In view mode it writes the images to
     * cache JPEGs and opens ViewImageActivity at position 0, but only when a front image exists.
     */
    @SuppressLint("WrongConstant")
    public void viewFrontImage(){

        if(isInsertTime || ISUPDATE == true) {

            showdialog();
        }
        else {

            Intent showview = new Intent(CardActivity.this, ViewImageActivity.class);

            if(front_image_bytes != null) {
                // Files go to NAME.jpg and name1.jpg in the cache dir, so each viewing overwrites
                // the previous copies.
                String frontPath = saveBitmapToCache(this, decodeBitmap(front_image_bytes), "NAME");

                showview.putExtra("path", frontPath);
                showview.putExtra("NAME", edtFolderName.getText().toString());


                if(back_image_bytes != null){
                    String backPath = saveBitmapToCache(this, decodeBitmap(back_image_bytes), "name1");
                    showview.putExtra("path1", backPath);
                    showview.putExtra("NAME", edtFolderName.getText().toString());
                }

                showview.putExtra("position", 0);
                showview.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(showview);
            }
        }

    }

    /**
     * In insert or edit mode this goes through viewFrontImage, which shows the same chooser under
     * the same condition. In view mode it needs a back image and opens the viewer at position 1,
     * adding the front path when a front image exists.
     */
    @SuppressLint("WrongConstant")
    public void viewBackImage(){

        if(isInsertTime || ISUPDATE == true) {

            viewFrontImage();
        }
        else {

            Intent showview = new Intent(CardActivity.this, ViewImageActivity.class);

            if(back_image_bytes != null) {
                if(front_image_bytes != null) {
                    String frontPath = saveBitmapToCache(this, decodeBitmap(front_image_bytes), "NAME");
                    showview.putExtra("path", frontPath);
                    showview.putExtra("NAME", edtFolderName.getText().toString());
                }

                if(back_image_bytes != null) {
                    String backPath = saveBitmapToCache(this, decodeBitmap(back_image_bytes), "name1");
                    showview.putExtra("path1", backPath);
                    showview.putExtra("NAME", edtFolderName.getText().toString());
                }

                showview.putExtra("position", 1);
                showview.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(showview);
            }
        }
    }

    /**
     * Compresses the bitmap to a quality-100 JPEG at cacheDir/name.jpg; write errors are only
     * printed and the path is returned anyway, so the file may be missing or incomplete.
     */
    public static String saveBitmapToCache(Context inContext, Bitmap inImage, String name) {

        File cachePath = inContext.getCacheDir();

        File file = new File(cachePath, name + ".jpg");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file.getAbsolutePath();
    }

    /**
     * Two independent checks run: picker request codes are handled first, then the crop result,
     * which loads the cropped image into the side chosen by isFront.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ImagePickCallback callback = new ImagePickCallback();

        // Picker request codes: 4972 gallery, 9068 camera, 17260 video camera, 2924 documents
        if ((requestCode & 0x36c) > 0) {

            // Clearing bit 0x8000 maps a flagged code back onto its base, for example 37740
            // (0x8000 | 4972) becomes 4972; the mask test above passes 4972 because 4972 & 0x36C
            // is 0x36C.
            int code = requestCode & ~0x8000;

            if (code == 4972 || code == 9068 || code == 17260 || code == 2924) {
                // Any non-OK result maps 2924 to DOCUMENTS, 4972 to GALLERY and everything else to
                // CAMERA_IMAGE; only the camera source actually deletes a file.
                if (resultCode != Activity.RESULT_OK) {
                    callback.deleteCapturedPhoto(code == 2924 ? ImageSource.DOCUMENTS : code == 4972 ? ImageSource.GALLERY : ImageSource.CAMERA_IMAGE, r1.d(this));
                } else if (code == 2924 && r1.a(data)) {

                    r1.a(data, this, callback);
                } else if (code == 4972 && r1.a(data)) {
                    // A single pick arrives in getData and a multiple pick in ClipData; each URI
                    // becomes one entry of files before cropping, and any exception is reported
                    // through onPickError.
                    try {
                        ClipData clipdata = data.getClipData();
                        List<File> files = new ArrayList<>();
                        if (clipdata == null) {
                            files.add(r1.a(this, data.getData()));
                        } else {
                            for (int i = 0; i < clipdata.getItemCount(); ++i) {
                                files.add(r1.a(this, clipdata.getItemAt(i).getUri()));
                            }
                        }

                        // Picked files are passed to r1.a only when this preference is set; it
                        // defaults to false.
                        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pl.aprilapps.easyimage.copy_picked_images", false)) {
                            r1.a(this, files);
                        }

                        callback.startCrop(files, ImageSource.GALLERY, r1.d(this));

                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onPickError(e, ImageSource.GALLERY, r1.d(this));
                    }
                } else if (code == 9068) {
                    r1.a(this, callback);
                } else if (code == 17260){
                    try{

                        String filePath = PreferenceManager.getDefaultSharedPreferences(this).getString("pl.aprilapps.easyphotopicker.video_uri", null);
                        if (!TextUtils.isEmpty(filePath))
                            r1.b(this, Uri.parse(filePath));

                        filePath = PreferenceManager.getDefaultSharedPreferences(this).getString("pl.aprilapps.easyphotopicker.last_video", null);
                        File videoFile = (filePath == null || filePath.isEmpty()? null : new File(filePath));

                        List<File> files = new ArrayList<>();
                        files.add(videoFile);

                        // Without a stored path no crop is started and an IllegalStateException
                        // goes to onPickError instead.
                        if (videoFile == null) {
                            callback.onPickError(new IllegalStateException("Unable to get the video returned from camera"), ImageSource.CAMERA_VIDEO, r1.d(this));
                        } else {

                                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pl.aprilapps.easyimage.copy_taken_photos", false)) {
                                    r1.a(this, r1.a(videoFile));
                                }

                                callback.startCrop(files, ImageSource.CAMERA_VIDEO, r1.d(this));


                        }
                        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("pl.aprilapps.easyphotopicker.last_video").remove("pl.aprilapps.easyphotopicker.video_uri").apply();
                    } catch (Exception e){
                        e.printStackTrace();
                        callback.onPickError(e, ImageSource.CAMERA_VIDEO, r1.d(this));
                    }
                } else if (!r1.a(data)) {
                    r1.a(data, this, callback);
                } else {
                    r1.a(this, callback);
                }
            }
        }

        // Runs independently of the picker block above. The crop started by ImagePickCallback uses
        // request code UCrop.REQUEST_CROP.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {

                // The crop screen returns the output file URI in this extra, and its path becomes
                // currentImagePath below.
                final Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);

                if (requestCode == Activity.RESULT_CANCELED) {
                    return;
                }

                // The delete icon for the loaded side is shown right after loading, so the user
                // can clear it again.
                if(isFront) {
                         try {

                             currentImagePath = resultUri.getPath();

                             loadSelectedImage();
                             delete_front.setVisibility(View.VISIBLE);

                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                }
                else {
                    try {

                        currentImagePath = resultUri.getPath();
                        loadSelectedImage();
                        delete_back.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    /**
     * BitmapFactory returns null for bytes it cannot decode; both callers check the array for null
     * before calling.
     */
    public static Bitmap decodeBitmap(byte[] byteArray) {
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1, for example 2500
     * bytes as 1024 + 1024 + 452; the caller closes the stream.
     */
    public byte[] readStreamBytes(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];

        int readCount;
        while ((readCount = is.read(buffer)) != -1) {
            baos.write(buffer, 0, readCount);
        }

        return baos.toByteArray();
    }

    /**
     * On API 23 and above, any missing permission triggers one request for all three and stops
     * here, and the pick resumes in onRequestPermissionsResult. Below 23 permissions come with
     * install, so the pick continues at once.
     */
    public void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean granted = true;
            if (permissions != null) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            if (!granted) {
                requestPermissions(permissions, 1005);
                return;
            }
        }

        if(isFront){
           viewFrontImage();
        }
        else {

        viewBackImage();
        }

    }


    /**
     * Permission outcome: rejected 0 means all granted and the pick continues; 1 means denied but
     * asking again is allowed; 2 means denied without rationale, so the settings dialog is shown
     * and the pick stops.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1005:
                int rejected = 0;
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // A denial with no rationale allowed (for example camera denied with
                        // "don't ask again") is treated as permanent and ends the loop at once.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(permission)) {
                            showPermissionDialog();
                            rejected = 2;
                            break;
                        }
                        rejected = 1;
                    }
                }

                if (rejected == 1) {
                    // Asks again for the full set, not only the denied entries, under the same
                    // code 1005.
                    ActivityCompat.requestPermissions(this, this.permissions, 1005);
                    return;
                } else if (rejected != 0) {
                    return;
                }else {

                    if(isFront){
                        viewFrontImage();
                    }
                    else {

                        viewBackImage();
                    }
                }
                break;

        }
    }


    /**
     * Maps the layout's ad views onto the UnifiedNativeAdView slots, then fills each one. A view
     * whose value is null is hidden: the icon with GONE, the others with INVISIBLE, which keeps
     * their space.
     */
    public final void populateNativeAdView(c.b.b.a.a.n.k nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        d3 adImpl = (d3) nativeAd;
        if (adImpl.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(adImpl.c_4.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }

        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd);

        c.b.b.a.a.k vc = nativeAd.h();

        if (vc.a()) {
            vc.a(new c.b.b.a.a.k.a_2() {

                @Override
                public void a() {

                }

            });

        }
    }


   /**
    * Must run after setContentView. It binds every view, resets cards, and makes the toolbar the
    * action bar so the menu appears; the built-in title is hidden because toolbarTitle shows the
    * text.
    */
   public void initViews(){
       cards = new ArrayList<CardItem>();
       edtFolderName =findViewById(R.id.edt_name);
       lay_dialog = findViewById(R.id.line);
       mToolbar =  findViewById(R.id.app_toolbar);
       toolbarTitle = findViewById(R.id.toolbar_title);

       img_Front = findViewById(R.id.img_front);
       img_Back = findViewById(R.id.img_back);

       frontadd = findViewById(R.id.frontadd);
       backadd = findViewById(R.id.backadd);
       delete_front = findViewById(R.id.delete_front);
       delete_back = findViewById(R.id.delete_back);

       setSupportActionBar(mToolbar);
       getSupportActionBar().setDisplayShowTitleEnabled(false);
       mToolbar.setNavigationIcon(R.drawable.back);
       mToolbar.setNavigationOnClickListener(new BackClickListener());
   }
   /**
    * The toolbar back arrow goes through onBackPressed, so it returns the same result codes as the
    * system back button.
    */
   public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

}
