/*
 * Robolectric tests of CardListActivity for category 5. An empty category starts the insert screen
 * at once and the list finishes when that screen returns 2001 with the category still empty. A
 * category with cards lists them with a native ad, opens a tapped card for viewing under request
 * code 1001, and queries the table again when that screen returns. Cards come from
 * CardActivityTest.insertCard, so every row is in category "5".
 */
package com.fennevel.idcardwallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cardwallet.core.database.CardDatabaseHelper;

import com.fennevel.idcardwallet.Activity.CardActivity;
import com.fennevel.idcardwallet.Activity.CardListActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardListActivityTest {
    /**
     * The helper opens the Robolectric application's database, the same one the activity reads.
     */
    CardDatabaseHelper db = new CardDatabaseHelper(RuntimeEnvironment.getApplication());

    CardListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardListActivity.class)
                .putExtra("card", "5").putExtra("cardget", "Passport");
        CardListActivity activity = Robolectric.buildActivity(CardListActivity.class, intent).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void anEmptyCategoryOpensTheInsertScreenAtOnceAndTheListClosesWhenStillEmpty() {
        CardListActivity activity = open();
        ShadowActivity.IntentForResult insert = shadowOf(activity).getNextStartedActivityForResult();
        // The insert screen is started for result under 2001 with isforInsert true and the
        // category id passed on.
        assertEquals(2001, insert.requestCode);
        assertEquals(CardActivity.class.getName(), insert.intent.getComponent().getClassName());
        assertTrue(insert.intent.getBooleanExtra("isforInsert", false));
        assertEquals("5", insert.intent.getStringExtra("categoryId"));
        // The category is still empty when 2001 comes back, so the list finishes instead of
        // showing nothing.
        shadowOf(activity).receiveResult(insert.intent, 2001, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardsAreListedOpenedAndReloadedAndTheInsertMenuOpensTheInsertScreen() {
        long id = CardActivityTest.insertCard(db, "Passport card", CardActivityTest.image(), null);
        CardListActivity activity = open();
        assertEquals("Passport", activity.titleView.getText().toString());
        RecyclerView list = activity.findViewById(R.id.name_list_recyclerview);
        // With one card in the category, the first child is its row.
        assertEquals("Passport card", ((TextView) list.getChildAt(0).findViewById(R.id.card_title)).getText().toString());
        UnifiedNativeAdView ad = (UnifiedNativeAdView) ((FrameLayout) activity.findViewById(R.id.fl_adplaceholder)).getChildAt(0);
        assertEquals("Sample ad", ((TextView) ad.getHeadlineView()).getText().toString());

        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // A tapped row opens CardActivity under 1001, passing its id as CardId, the category id,
        // and isforInsert false.
        assertEquals(1001, opened.requestCode);
        assertEquals(String.valueOf(id), opened.intent.getStringExtra("CardId"));
        assertEquals("5", opened.intent.getStringExtra("categoryId"));
        assertFalse(opened.intent.getBooleanExtra("isforInsert", true));

        // A row added while the card screen is open shows up only because the 1001 result makes
        // the list re-query, giving two items with the screen still open.
        CardActivityTest.insertCard(db, "Second", null, CardActivityTest.image());
        shadowOf(activity).receiveResult(opened.intent, 1001, null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());

        // The insert menu item starts the same insert request as an empty category, under 2001.
        shadowOf(activity).clickMenuItem(R.id.insert);
        ShadowActivity.IntentForResult insert = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2001, insert.requestCode);
        assertTrue(insert.intent.getBooleanExtra("isforInsert", false));
    }
}
