package sf;

/**
 * The model of one settings row.
 */
public class ItemModel {
    public final String name;

    public ItemModel(String name) {
        this.name = name;
    }
}
