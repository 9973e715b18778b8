/*
 * Runs the app's main screen. It starts two native ad requests and loads an interstitial ad. On
 * first launch it seeds the category table with fourteen default categories, then shows the
 * categories read from CardDatabaseHelper in a vertical RecyclerView through CategoryAdapter. The
 * static cardIconMap maps the same type numbers 1 to 14 that insertDefaultCategories writes to
 * drawable icons, so the two must stay in step. The options menu opens security settings, sharing,
 * a feedback email, the privacy page and the store listing, and the permission-result handler
 * either asks for storage access again or sends the user to the app's settings page.
 */
package com.fennevel.idcardwallet.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import b.s.w;

import c.b.b.a.a.c_2;
import c.b.b.a.a.d_2;
import c.b.b.a.a.i;
import c.b.b.a.h.a.d3;
import c.b.b.a.h.a.g9;
import c.b.b.a.h.a.m12;
import c.b.b.a.h.a.m3;
import c.b.b.a.h.a.r02;
import c.b.b.a.h.a.t12;
import cardwallet.app.core.adapter.CategoryAdapter;
import cardwallet.app.core.ads.FirstNativeAdListener;
import cardwallet.app.core.ads.FirstNativeAdLoadedListener;
import cardwallet.app.core.ads.SecondNativeAdListener;
import cardwallet.app.core.ads.SecondNativeAdLoadedListener;
import app.cardwallet.core.database.CardDatabaseHelper;
import cardwallet.app.core.model.Category;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.fennevel.idcardwallet.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity
    implements AdapterView.OnItemSelectedListener  {

    /**
     * Maps a category type number to its drawable icon. It is filled once by the static block in
     * insertion order 1 to 14, and it is static, so every instance of the activity shares it.
     */
    public static LinkedHashMap<Integer, Integer> cardIconMap = new LinkedHashMap<>();
    public CategoryAdapter categoryAdapter;
    public CardDatabaseHelper dbHelper;

    public AlertDialog permissionDialog;
    public RecyclerView recyclerView;
    /**
     * Storage permissions re-requested under request code 1005 from onRequestPermissionsResult;
     * the settings screen opened from the denial dialog uses the same code.
     */
    public String[] permissions =
        new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Indexed by the selected position in onItemSelected, so it must hold more entries than the
     * highest position before a selection arrives.
     */
    public static ArrayList<Map.Entry<Integer, Integer>> selectedEntries;

    /**
     * Static, so the interstitial created in onCreate can be reached without this instance; each
     * onCreate replaces it with a new one.
     */
    public static i interstitialAd;
    public ArrayList<Category> categories;

    // Preference key of the app first launch flag
    public static final String IS_FIRST_LUNCH = "IS_FIRST_LUNCH";

    public c.b.b.a.a.n.k nativeAd;

    /**
     * Order matters here. dbHelper is created before the first-launch check because
     * insertDefaultCategories writes through it. With a null helper that method skips every insert
     * but still clears the flag. Categories are read only after seeding, so a first run already
     * lists the defaults.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

         // Build the first native ad loader and request an ad
         c_2 adLoader2;
         // The first native request uses the native_id ad unit resource.
         String nativeID = getString(R.string.native_id);
         w.a(this, "context cannot be null");
         // The loaded-ad listener and the general ad listener are attached before the build, each
         // in its own try. A RemoteException on one therefore does not stop the other from being
         // attached.
         t12 adLoaderBuilder = m12.j.b.a(this, nativeID, new g9());
         FirstNativeAdLoadedListener loadedListener = new FirstNativeAdLoadedListener(this);
         try {
             adLoaderBuilder.a(new m3(loadedListener));
         } catch (RemoteException e) {
             w.d("Failed to add google native ad listener", e);
         }
         FirstNativeAdListener adListener = new FirstNativeAdListener(this);
         try {
             adLoaderBuilder.a(new r02(adListener));
         } catch (RemoteException e) {
             w.d("Failed to set AdListener.", e);
         }
         try {
             adLoader2 = new c_2(this, adLoaderBuilder.r0());
         } catch (RemoteException e) {
             w.c("Failed to build AdLoader.", e);
             adLoader2 = null;
         }
        // Starts loading the first native ad with a newly built request.
        adLoader2.a(new d_2.a_2().a());

        // Build the second native ad loader and request an ad
        final String nativeInterID = getString(R.string.native_id);
        w.a(this, "context cannot be null");
        t12 adLoaderBuilder1 = m12.j.b.a(this, nativeInterID, new g9());
        SecondNativeAdLoadedListener loadedListener1 = new SecondNativeAdLoadedListener(this);
        try {
            adLoaderBuilder1.a(new m3(loadedListener1));
        } catch (RemoteException e) {
            w.d("Failed to add google native ad listener", e);
        }
        SecondNativeAdListener adListener1 = new SecondNativeAdListener(this);
        try {
            adLoaderBuilder1.a(new r02(adListener1));
        } catch (RemoteException e) {
            w.d("Failed to set AdListener.", e);
        }
        c_2 adLoader;
        try {
            adLoader = new c_2(this, adLoaderBuilder1.r0());
        } catch (RemoteException e) {
            w.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.a(new d_2.a_2().a());

        // The interstitial gets its ad unit id before the load request below is sent.
        MainActivity.interstitialAd = new i(this);
        MainActivity.interstitialAd.a(getString(R.string.interstitial_id));

        d_2 adRequest = new d_2.a_2().a();
        // Starts the interstitial load with its own request object, separate from the two native
        // requests.
        interstitialAd.a.a(adRequest.a);

        dbHelper = new CardDatabaseHelper(this);

        // check for app first launch, if first launch setup

        boolean isFirstLaunch = getApplicationContext().getSharedPreferences("userPref", MODE_PRIVATE)
            .getBoolean(MainActivity.IS_FIRST_LUNCH, true);
        // A missing preference defaults to true, so a fresh install or cleared app data counts as
        // a first launch and seeds the defaults again.
        if (isFirstLaunch) {
            insertDefaultCategories();
        }

        setupToolbar();

        // A list owned by this activity is handed to the adapter, and only this method fills it
        // from the database.
        categories = new ArrayList<>();
        categories.addAll(dbHelper.getCategories());

        recyclerView = findViewById(R.id.recyclerview);
        Log.i("MainActivity", "onCreate: " + recyclerView);
        categoryAdapter = new CategoryAdapter(this, categories);

        // Vertical and not reversed, so categories appear top to bottom in the order getCategories
        // returns them.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = new androidx.recyclerview.widget.DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Only redraws the existing list; it does not query dbHelper again, so rows added to the
     * database elsewhere appear only after onCreate runs again.
     */
    @Override
    public void onResume() {

        super.onResume();

        // Refresh the category list
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_drawer, menu);
        return true;
    }

    /**
     * Each branch opens a dialog or an external screen. Every path returns true, so the activity
     * reports any item, including an unknown id, as handled.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_info)
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Set PIN");
            String s = getString(R.string.secutiry_layout);
            builder.setMessage(s);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Opens the system security settings where a screen lock can be set;
                    // Splash_Activity asks for device credentials only when a secure lock exists.
                    MainActivity.this.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
                }
            };
            builder.setPositiveButton("Set Password", listener);
            builder.setNegativeButton("Cancel", null);
            builder.setIcon(R.drawable.ic_lock_black_24dp);

            builder.show();


        }
        else if (id == R.id.share) {

            shareApp();

        } else if (id == R.id.suggestions) {
            // The subject and body are URI-encoded so spaces and symbols survive in the mailto
            // query. This gives encoded-name&body=encoded-text, and the next statement prepends
            // the address, an empty cc and the subject key.
            String uriText =
                ""
                    + Uri.encode(getResources().getString(R.string.app_name))
                    + "&body="
                    + Uri.encode("Write Feedback or Suggestions and Complaints here...");
            uriText = "mailto:" + "feedback@mail.example" + "?cc=" + "" + "&subject=" + uriText;
            Intent emailIntent = new Intent("android.intent.action.SENDTO");
            emailIntent.setData(Uri.parse(uriText));
            try {
                // ACTION_SENDTO throws ActivityNotFoundException when no app handles mailto, and
                // the catch below turns that into a toast.
                startActivityForResult(emailIntent, 2299);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No email client installed.", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.setting_lbl_privacy) {
            startActivity(
                new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://privacy-policy.example/home")));
        } else if (id == R.id.setting_lbl_rateus) {
            // Tries the store app first through the market scheme; if no app can open it, the
            // exception falls through to the web listing for the same package.
            try {
                startActivity(
                    new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + getPackageName())));
                return true;
            } catch (Exception e2) {
                startActivity(
                    new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }


        return true;

    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link c.b.b.a.a.n.k}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView the view to be populated
     */
    public final void populateNativeAdView(c.b.b.a.a.n.k nativeAd, UnifiedNativeAdView adView) {
        // Set the ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view is looked up inside adView and registered, so the getters below return
        // these same views. The casts that follow assume the layout uses TextView, Button,
        // ImageView and RatingBar for them.
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());


        // These assets aren't guaranteed to be in every ad, so check before trying to display them.
        if (nativeAd.c() == null) {
            // A missing call to action uses INVISIBLE, which keeps its layout space, while a
            // missing icon below uses GONE and collapses it.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        // This cast requires nativeAd to be a d3 instance; any other implementation throws
        // ClassCastException here.
        d3 nativeAdImpl = (d3) nativeAd;

        if (nativeAdImpl.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                .setImageDrawable(
                    nativeAdImpl
                        .c_4
                        .b_4);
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

        // The rating is unboxed with floatValue only after the null check, so an ad without a
        // rating cannot throw a NullPointerException.
        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                .setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // Called only after every asset view has been filled or hidden, so the view is bound to a
        // fully populated ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.

        c.b.b.a.a.k videoController = nativeAd.h();

        // Register video lifecycle callbacks when the controller reports video content.
        if (videoController.a()) {
            videoController.a(
                new c.b.b.a.a.k.a_2() {
                    @Override
                    public void a() {
                    }
                });
        }
    }


    /**
     * For request 1005, a denial when the rationale can no longer be shown, or any denial below
     * API 23, shows the settings dialog at once. If every denial can still be explained, the
     * permissions are requested again. For example, READ denied with a rationale allowed and WRITE
     * granted sets result to 1 and asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1005) {
            int result = 0;
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                // grantResults is read at the same index as permissions, so the two arrays are
                // expected to be the same length.
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(permission)) {
                        showPermissionDeniedDialog();
                        return;
                    }
                    result = 1;
                }
            }
            if (result == 1) {
                // this.permissions is the field, not the parameter that shadows it, so both
                // storage permissions are requested again even if only one was denied.
                ActivityCompat.requestPermissions(this, this.permissions, 1005);
            }
        }
    }

    /**
     * Sends a fixed description plus the store link for this package through the system chooser;
     * any exception is only logged.
     */
    public void shareApp() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.SUBJECT", "ID & Card Holder - ID Card Wallet");
            sendIntent.putExtra("android.intent.extra.TEXT", ("ID Card Wallet\nAll Cards and documents at one place, easy keep, view and share cards.\n- User can view, add, update and delete cards in a matter of seconds.") + "- Driving License / International Driving License\n- Passport, Loyalty Cards\n- Election Identification Card / Voter ID / Voting Card\n- Business Card\n- Car RC (Registration Certificate) Book\n\n" + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (Exception e) {
            Log.d("", e.toString());
        }
    }


    /**
     * Must run after setContentView, because the toolbar is looked up in the inflated layout.
     */
    public void setupToolbar() {

        final Toolbar toolbar = this.findViewById(R.id.app_toolbar);
        this.setSupportActionBar(toolbar);
    }

    /**
     * Writes fourteen rows that pair each title with the type at the same index. The two arrays
     * must stay the same length and match the keys of cardIconMap. The first-launch flag is
     * cleared even when dbHelper is null and nothing was inserted.
     */
    public void insertDefaultCategories() {
        String[] cardTitles = {"Aadhar Card", "Pan Card", "Voting Card", "Driving License",
            "Passport", "Business Card",
            "RC Book", "Office ID card",
            "Debit Card", "Credit Card",
            "Transport Card", "Insurance Card",
            "Shopping Cards", "Other Cards"};
        int[] cardTypes = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
        if (dbHelper != null) {
            for (int i = 0; i < cardTitles.length; i++) {
                // Each row opens and closes the writable database on its own.
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("name", cardTitles[i]);
                values.put("type", cardTypes[i]);
                // The second argument is the null-column value for insert; it matters only when
                // values is empty, and here values always holds name and type.
                database.insert("table_category", String.valueOf(0), values);
                database.close();
            }
        }

        // Mark first launch
        SharedPreferences.Editor spEdit = getApplicationContext().getSharedPreferences("userPref", MODE_PRIVATE).edit();
        spEdit.putBoolean(MainActivity.IS_FIRST_LUNCH, false);
        // commit writes synchronously, so the flag is stored before onCreate goes on to read
        // categories.
        spEdit.commit();

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes selectedEntries directly; a position at or past its size makes get
        // throw IndexOutOfBoundsException.
        Map.Entry<Integer, Integer> selectedItem = selectedEntries.get(position);
        selectedItem.getKey().intValue();
    }



    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and OK opens this app's details
     * settings. The dialog is kept in permissionDialog so the listener can dismiss it.
     */
    public void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("This application requires permission. Please ensure that this is enabled in settings, then press the back button to continue ");
        builder.setCancelable(false);
        DialogInterface.OnClickListener onClickListener = new OpenSettingsListener();
        builder.setPositiveButton("OK", onClickListener);
        this.permissionDialog = builder.show();
    }


    /**
     * An inner class, not a static one, so it can reach the outer activity to start settings and
     * dismiss permissionDialog.
     */
    public class OpenSettingsListener implements DialogInterface.OnClickListener {
        @Override
        @SuppressLint({"WrongConstant"})
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A package URI built from this app's id selects this app's own settings page.
            intent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Uses request code 1005, the same as the permission request; a result from this
            // screen returns through onActivityResult, not onRequestPermissionsResult.
            MainActivity.this.startActivityForResult(intent, 1005);
            MainActivity.this.permissionDialog.dismiss();
        }
    }

    static {
        // Keys 1 to 14 match the type values written by insertDefaultCategories; a type with no
        // key here has no icon in this map.
        cardIconMap.put(1, R.drawable.aadharcard);
        cardIconMap.put(2, R.drawable.pancard);
        cardIconMap.put(3, R.drawable.votercard);
        cardIconMap.put(4, R.drawable.drivinglicence);
        cardIconMap.put(5, R.drawable.passport);
        cardIconMap.put(6, R.drawable.businesscard);
        cardIconMap.put(7, R.drawable.rcbook);
        cardIconMap.put(8, R.drawable.officeidcard);
        cardIconMap.put(9, R.drawable.debitcard);
        cardIconMap.put(10, R.drawable.creditcard);
        cardIconMap.put(11, R.drawable.transportcard);
        cardIconMap.put(12, R.drawable.insurancecard);
        cardIconMap.put(13, R.drawable.shoppingcard);
        cardIconMap.put(14, R.drawable.othercard);
    }
}
