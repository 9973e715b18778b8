/*
 * Wraps the SQLite file db_cardwallet at schema version 1: onCreate makes the category and card
 * tables, and each read walks a cursor into model objects and closes it before returning. The
 * three card lookups all funnel into getCards with a different WHERE clause, so each returns cards
 * ordered by id and an empty list when nothing matches. Ids come in as strings and are bound as
 * selection arguments rather than pasted into the SQL.
 */
package app.cardwallet.core.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.cardwallet.core.model.CardItem;
import cardwallet.app.core.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet database: table_category holds the categories, table_card the cards, each card
 * pointing at its category through the card column.
 */
public class CardDatabaseHelper extends SQLiteOpenHelper {

    public CardDatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade: raising this number would call onUpgrade, which
        // changes nothing, so a schema change also needs code there.
        super(context, "db_cardwallet", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_category (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type INTEGER)");
        // The card column holds the owning category's id, declared INTEGER, but getCards reads it
        // with getString, so a category id of 5 comes back as "5" in CardItem.card.
        db.execSQL("CREATE TABLE table_card (id INTEGER PRIMARY KEY AUTOINCREMENT, book_name TEXT, image_front BLOB, image_back BLOB, card INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Category> getCategories() {
        List<Category> categories = new ArrayList<>();
        // Columns are read by position 0, 1 and 2, so this select list must keep the order of the
        // Category constructor arguments.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, type FROM table_category ORDER BY id", null);
        while (cursor.moveToNext()) {
            categories.add(new Category(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
        }
        cursor.close();
        return categories;
    }

    public List<CardItem> getCardList(String categoryId) {
        return getCards("card = ?", new String[]{categoryId});
    }

    /**
     * Gives exactly what getCardList gives for the same id.
     */
    public List<CardItem> getCardsByCategory(String categoryId) {
        return getCardList(categoryId);
    }

    /**
     * Both id and category must match, so an id asked for under the wrong category yields an empty
     * list rather than the card.
     */
    public List<CardItem> getCard(String cardId, String categoryId) {
        return getCards("id = ? AND card = ?", new String[]{cardId, categoryId});
    }

    public void deleteCard(String cardId) {
        SQLiteDatabase database = getWritableDatabase();
        // A missing id deletes zero rows without an error; closing afterwards is harmless, since
        // the helper opens the database again on the next get call.
        database.delete("table_card", "id = ?", new String[]{cardId});
        database.close();
    }

    private List<CardItem> getCards(String selection, String[] args) {
        List<CardItem> cards = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("table_card",
                new String[]{"id", "book_name", "image_front", "image_back", "card"}, selection, args, null, null, "id");
        while (cursor.moveToNext()) {
            CardItem card = new CardItem();
            card.id = cursor.getInt(0);
            card.book_Name = cursor.getString(1);
            // getBlob gives null for a NULL column, which is how callers tell that a card has no
            // front or no back.
            card.Image_Front = cursor.getBlob(2);
            card.Image_Back = cursor.getBlob(3);
            card.card = cursor.getString(4);
            cards.add(card);
        }
        cursor.close();
        return cards;
    }
}
