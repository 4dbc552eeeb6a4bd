package prirera;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PrireRaLayouts {
    public static final int fragment_information_smart = R.layout.fragment_information_smart;
    public static final int item_smart_block = R.layout.item_smart_block;
}
