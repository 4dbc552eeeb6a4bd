package ui.layout;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int groupTitle = R.layout.groupTitle;
    public static final int priceInfo = R.layout.priceInfo;
    public static final int spacing = R.layout.spacing;
    public static final int totalPrice = R.layout.totalPrice;
}
