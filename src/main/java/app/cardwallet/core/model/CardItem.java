package app.cardwallet.core.model;

/** A row of table_card: its id, title, front and back images, and category id (card). */
public class CardItem {
    public int id;
    public String book_Name;
    public byte[] Image_Front;
    public byte[] Image_Back;
    public String card;
}
