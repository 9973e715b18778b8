package cardwallet.app.core.model;

/** A row of table_category; type picks the icon in MainActivity.cardIconMap. */
public class Category {
    public int id;
    public String name;
    public int type;

    public Category(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }
}
