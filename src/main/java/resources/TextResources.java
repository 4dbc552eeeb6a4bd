package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class TextResources {
    public static final int discount = R.string.discount;
    public static final int priceTotalAltAmount = R.string.priceTotalAltAmount;
    public static final int priceTotalAltTitle = R.string.priceTotalAltTitle;
    public static final int priceTotalFlaggedParameterizedTitle = R.string.priceTotalFlaggedParameterizedTitle;
    public static final int priceTotalFlaggedTitle = R.string.priceTotalFlaggedTitle;
    public static final int priceTotalOtherTitle = R.string.priceTotalOtherTitle;
    public static final int referralCode = R.string.referralCode;
}
