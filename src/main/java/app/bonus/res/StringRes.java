package app.bonus.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StringRes {
    public static final int appInstallTitle = R.string.appInstallTitle;
    public static final int crossSaleTitle = R.string.crossSaleTitle;
    public static final int currency = R.string.currency;
    public static final int firstBuyTitle = R.string.firstBuyTitle;
    public static final int fullProfileTitle = R.string.fullProfileTitle;
    public static final int inviteFriendText = R.string.inviteFriendText;
    public static final int percentTitle = R.string.percentTitle;
}
