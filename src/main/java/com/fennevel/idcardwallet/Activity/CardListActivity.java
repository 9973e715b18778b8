/*
 * Shows the saved cards of one category in a list, with a native ad loaded alongside. onCreate
 * builds and starts the ad loader, reads the category id and name from the launching intent, and
 * fills the shared cards list from CardDatabaseHelper before handing it to CardListAdapter. Adding
 * and opening cards both start CardActivity for a result. onActivityResult then calls reloadCards,
 * which refills the same list and closes the screen once it is empty. When the category has no
 * rows at start, the insert form opens at once.
 */
package com.fennevel.idcardwallet.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import b.s.w;

import c.b.b.a.a.n.k;
import c.b.b.a.h.a.d3;
import c.b.b.a.h.a.g9;
import c.b.b.a.h.a.m12;
import c.b.b.a.h.a.m3;
import c.b.b.a.h.a.r02;
import c.b.b.a.h.a.t12;
import com.walletapp.core.ads.AdEventListener;
import com.walletapp.core.ads.NativeAdLoadListener;
import com.walletapp.core.adapter.CardListAdapter;
import app.cardwallet.core.model.CardItem;
import com.walletapp.core.CardSelectionListener;
import app.cardwallet.core.database.CardDatabaseHelper;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.fennevel.idcardwallet.R;

import java.util.ArrayList;
import java.util.List;

public class CardListActivity extends AppCompatActivity implements CardSelectionListener {
    /**
     * Holds the rows shown on screen; reloadCards clears and refills this one instance rather than
     * assigning a new list, so the adapter built with it only needs a change notification, not a
     * rebind.
     */
    public List<CardItem> cards = new ArrayList<>();
    public k nativeAd;
    public Toolbar toolbar;
    public TextView titleView;
    public RecyclerView recyclerView;
    public CardListAdapter cardAdapter;
    /**
     * cardId comes from the "card" extra and selects the category for every query and insert;
     * cardName comes from "cardget", becomes the toolbar title and is passed on to CardActivity
     * for inserts.
     */
    public String cardId, cardName;
    public CardDatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);

        //Call AdLoader
        String nativeAdUnitId = getResources().getString(R.string.native_id);
        w.a(this, "context cannot be null");
        t12 adLoaderBuilder = m12.j.b.a(this, nativeAdUnitId, new g9());
        NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(this);
        try {
            adLoaderBuilder.a(new m3(nativeAdLoadListener));
        } catch (RemoteException e) {
            w.d("Failed to add google native ad listener", e);
        }
        AdEventListener adEventListener = new AdEventListener(this);
        try {
            adLoaderBuilder.a(new r02(adEventListener));
        } catch (RemoteException e) {
            w.d("Failed to set AdListener.", e);
        }
        c.b.b.a.a.c_2 adLoader;
        try {
            adLoader = new c.b.b.a.a.c_2(this, adLoaderBuilder.r0());
        } catch (RemoteException e) {
            w.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.a(new c.b.b.a.a.d_2.a_2().a());

        // Set up the toolbar and the card list
        try {
            // Everything from here to the end of onCreate sits in one try block: an exception is
            // printed and swallowed, the steps after it are skipped, and the activity stays open
            // with whatever was already set up.
            toolbar = findViewById(R.id.app_toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            titleView = findViewById(R.id.toolbar_title);
            toolbar.setNavigationIcon(R.drawable.back);
            toolbar.setNavigationOnClickListener(new NavigationClickListener());
            recyclerView = findViewById(R.id.name_list_recyclerview);
            cards = new ArrayList<>();

            dbHelper = new CardDatabaseHelper(this);
            cardId = getIntent().getStringExtra("card");
            cardName = getIntent().getStringExtra("cardget");
            titleView.setText(cardName);
            Log.e("setupView: ", cardId + "");
            cards.addAll(dbHelper.getCardList(cardId));
            cardAdapter = new CardListAdapter(this, cards, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(cardAdapter);
            String qry = "SELECT * FROM table_card where card = ?";
            // cardId is bound as a parameter rather than concatenated; String.valueOf turns a
            // missing extra into the four-letter text null, not SQL NULL.
            Cursor res = dbHelper.getReadableDatabase().rawQuery(qry, new String[]{String.valueOf(cardId)});
            // With no row for this category the list would be empty, so the insert form opens
            // straight away with request 2001; on return reloadCards runs, and if getCardList
            // still yields nothing this screen finishes.
            if (!res.moveToFirst()) {
                Intent dataIntent = new Intent(CardListActivity.this, CardActivity.class);
                dataIntent.putExtra("categoryId", cardId);
                dataIntent.putExtra("categoryName", cardName);
                dataIntent.putExtra("isforInsert", true);
                startActivityForResult(dataIntent, 2001);
            }
            res.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Points each asset slot of adView at its child view, fills it, then registers the view with
     * setNativeAd. Null text assets become INVISIBLE and keep their layout space, while a null
     * icon becomes GONE and its space collapses. The icon is read through a cast to d3, so the
     * object passed in must be a d3 or a ClassCastException is thrown.
     */
    public final void populateNativeAdView(k nativeAd, UnifiedNativeAdView adView) {
        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        // Assets that are missing are hidden.
        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (((d3) nativeAd).c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((d3) nativeAd).c_4.b_4);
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

        // f() is unboxed with floatValue, so this null check must come first or an absent rating
        // would throw a NullPointerException.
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

        // Register the populated view with the ad.
        adView.setNativeAd(nativeAd);

        // Video controller of the ad.
        c.b.b.a.a.k vc = nativeAd.h();

        // Attach callbacks only when the ad has video content.
        if (vc.a()) {
            vc.a(new c.b.b.a.a.k.a_2() {
                @Override
                public void a() {
                }
            });
        }
    }

    /**
     * Re-reads the category into the existing list. Zero rows closes the screen, for example when
     * the insert form opened for an empty category returns and nothing was stored; otherwise the
     * adapter is told the whole data set changed.
     */
    public void reloadCards() {
        cards.clear();
        cards.addAll(dbHelper.getCardList(cardId));
        if (cards.size() == 0) {
            finish();
        } else {
            cardAdapter.notifyDataSetChanged();
        }
    }

    // Open an existing card.
    @SuppressLint("WrongConstant")
    @Override
    public void openCard(int id, String categoryId) {
        // Invoked through the CardSelectionListener this activity hands to the adapter; the id is
        // sent as a string under "CardId" with isforInsert false, unlike both insert paths, and
        // request 1001 triggers a reload on return.
        Intent dataIntent = new Intent(CardListActivity.this, CardActivity.class);
        dataIntent.putExtra("CardId", String.valueOf(id));
        dataIntent.putExtra("categoryId", String.valueOf(categoryId));
        dataIntent.putExtra("isforInsert", false);
        // FLAG_ACTIVITY_CLEAR_TOP only has an effect when a CardActivity is already in the task:
        // the activities above it are finished and that instance receives the intent.
        dataIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(dataIntent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not checked, so the list is reloaded even when CardActivity
        // returns without saving.
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the card list.
        if (requestCode == 2001) {
            reloadCards();
        }
        if (requestCode == 1001) {
            reloadCards();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cardlist_insert_menu, menu);
        return true;
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the same insert form as the empty-category path in onCreate, with request 2001;
        // every selection, handled or not, still falls through to the superclass call below.
        if (item.getItemId() == R.id.insert) {
            {
                Intent dataIntent = new Intent(CardListActivity.this, CardActivity.class);
                dataIntent.putExtra("categoryId", cardId);
                dataIntent.putExtra("categoryName", cardName);
                dataIntent.putExtra("isforInsert", true);
                dataIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(dataIntent, 2001);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the toolbar's back arrow to onBackPressed, so it behaves like the system back button.
     */
    public class NavigationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

}
