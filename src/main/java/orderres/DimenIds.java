package orderres;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DimenIds {
    public static final int cardCornerRadius = R.dimen.cardCornerRadius;
    public static final int orderInfoTopMarginCollapsed = R.dimen.orderInfoTopMarginCollapsed;
    public static final int orderInfoTopMarginExpanded = R.dimen.orderInfoTopMarginExpanded;
}
