/*
 * Names view ids from R.id, one int constant each, so a renamed view id fails to compile here.
 * Fields are grouped by prefix (addedBaggage, baggageInfo, onlineReg, valmeDor) and sorted by
 * name.
 */
package app.resources3;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ViewIds2 {
    public static final int addedBaggageDivider = R.id.addedBaggageDivider;
    public static final int addedBaggageIcon = R.id.addedBaggageIcon;
    public static final int addedBaggagePrice = R.id.addedBaggagePrice;
    public static final int addedBaggageSubtitle = R.id.addedBaggageSubtitle;
    public static final int addedBaggageTitle = R.id.addedBaggageTitle;
    public static final int baggageInfoCompatText = R.id.baggageInfoCompatText;
    public static final int baggageInfoContainer = R.id.baggageInfoContainer;
    public static final int baggageInfoFooter = R.id.baggageInfoFooter;
    public static final int baggageInfoImage = R.id.baggageInfoImage;
    public static final int baggageInfoLoader = R.id.baggageInfoLoader;
    public static final int baggageInfoPrice = R.id.baggageInfoPrice;
    public static final int baggageInfoSubtitle = R.id.baggageInfoSubtitle;
    public static final int baggageInfoTitle = R.id.baggageInfoTitle;
    public static final int baggageRecyclerView = R.id.baggageRecyclerView;
    /**
     * header here is a view id, while BaggageStrings.header in this package holds a string id
     * under the same name, and the two are not interchangeable.
     */
    public static final int header = R.id.header;
    public static final int onlineRegButton = R.id.onlineRegButton;
    /**
     * Name sorting puts Fifth, First and Fourth before Second and Third, so a field's position
     * does not match the ordinal in its name; the onlineRegFirstGroup and onlineRegSecondGroup ids
     * sit among them.
     */
    public static final int onlineRegFifthText = R.id.onlineRegFifthText;
    public static final int onlineRegFirstGroup = R.id.onlineRegFirstGroup;
    public static final int onlineRegFirstText = R.id.onlineRegFirstText;
    public static final int onlineRegFourthText = R.id.onlineRegFourthText;
    public static final int onlineRegImage = R.id.onlineRegImage;
    public static final int onlineRegInformationCard = R.id.onlineRegInformationCard;
    public static final int onlineRegLoader = R.id.onlineRegLoader;
    public static final int onlineRegSecondGroup = R.id.onlineRegSecondGroup;
    public static final int onlineRegSecondText = R.id.onlineRegSecondText;
    public static final int onlineRegSeparator = R.id.onlineRegSeparator;
    public static final int onlineRegThirdText = R.id.onlineRegThirdText;
    public static final int onlineRegWebView = R.id.onlineRegWebView;
    public static final int seatsRecyclerView = R.id.seatsRecyclerView;
    public static final int tagLabel = R.id.tagLabel;
    public static final int totalPrice = R.id.totalPrice;
    /**
     * The valmeDor ids come last only because of name order; they include a primary and a
     * secondary button id.
     */
    public static final int valmeDorFirstText = R.id.valmeDorFirstText;
    public static final int valmeDorFrame = R.id.valmeDorFrame;
    public static final int valmeDorLinearLayout = R.id.valmeDorLinearLayout;
    public static final int valmeDorPrimaryButton = R.id.valmeDorPrimaryButton;
    public static final int valmeDorSecondText = R.id.valmeDorSecondText;
    public static final int valmeDorSecondaryButton = R.id.valmeDorSecondaryButton;
}
