/*
 * Re-exports sixteen view ids under the names the itinerary code reads them by. They cover an
 * action button, baggage texts, a sheet handle, layouts, a scroll view, label, price and value
 * texts, and the smart block's icon and label.
 */
package itineraryresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItineraryViewIds {
    /**
     * Each field copies an R.id value when the class is initialised; finding the view still needs
     * findViewById or a binding.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int baggageFirstText = R.id.baggageFirstText;
    public static final int baggageSecondText = R.id.baggageSecondText;
    public static final int bottomSheetHandle = R.id.bottomSheetHandle;
    public static final int contentLayout = R.id.contentLayout;
    public static final int detailsLayout = R.id.detailsLayout;
    public static final int footerLayout = R.id.footerLayout;
    public static final int headerText = R.id.headerText;
    public static final int infoCard = R.id.infoCard;
    public static final int infoLayout = R.id.infoLayout;
    public static final int labelText = R.id.labelText;
    public static final int priceText = R.id.priceText;
    public static final int scrollView = R.id.scrollView;
    public static final int smartBlockIcon = R.id.smartBlockIcon;
    public static final int smartBlockLabel = R.id.smartBlockLabel;
    public static final int valueText = R.id.valueText;
}
