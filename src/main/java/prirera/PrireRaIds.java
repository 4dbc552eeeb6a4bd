/*
 * Re-exposes R.id values under identical names, so code in this package reads its view ids from
 * here. Each field name must match the id declared in the layout exactly, or its line fails to
 * compile.
 */
package prirera;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PrireRaIds {
    public static final int button = R.id.button;
    public static final int card_view = R.id.card_view;
    public static final int icon = R.id.icon;
    public static final int layout_four = R.id.layout_four;
    public static final int layout_one = R.id.layout_one;
    public static final int layout_three = R.id.layout_three;
    public static final int layout_two = R.id.layout_two;
    public static final int scroll_view = R.id.scroll_view;
    public static final int text_one = R.id.text_one;
    public static final int text_two = R.id.text_two;
    public static final int title = R.id.title;
    public static final int title_one = R.id.title_one;
    public static final int title_two = R.id.title_two;
}
