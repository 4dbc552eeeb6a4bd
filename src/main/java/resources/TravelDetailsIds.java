/*
 * Mirrors thirty-six R.id view ids under their R names, sorted alphabetically, with prefixes such
 * as adult, child, baggage and tariff that group related views.
 */
package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class TravelDetailsIds {
    public static final int additionalList = R.id.additionalList;
    /**
     * The five adult ids cover birth date, document, first name, icon and last name, while the
     * child group has a single childNameText in place of first and last name.
     */
    public static final int adultBirthDateText = R.id.adultBirthDateText;
    public static final int adultDocumentText = R.id.adultDocumentText;
    public static final int adultFirstNameText = R.id.adultFirstNameText;
    public static final int adultIcon = R.id.adultIcon;
    public static final int adultLastNameText = R.id.adultLastNameText;
    public static final int airlineLogo = R.id.airlineLogo;
    public static final int arrivalText = R.id.arrivalText;
    public static final int attentionIcon = R.id.attentionIcon;
    public static final int baggageTitleText = R.id.baggageTitleText;
    public static final int baggageValueText = R.id.baggageValueText;
    public static final int baggageView = R.id.baggageView;
    /**
     * Generic names such as barrier, scrollView and contentLayout are single R.id entries, so
     * every layout declaring a view with that id shares this int, which tells views apart only
     * within one view hierarchy.
     */
    public static final int barrier = R.id.barrier;
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int childBirthDateText = R.id.childBirthDateText;
    public static final int childIcon = R.id.childIcon;
    public static final int childNameText = R.id.childNameText;
    public static final int childTicketStateText = R.id.childTicketStateText;
    public static final int composeContainer = R.id.composeContainer;
    public static final int contentLayout = R.id.contentLayout;
    public static final int departureText = R.id.departureText;
    public static final int durationText = R.id.durationText;
    public static final int encouragementText = R.id.encouragementText;
    public static final int frameContainer = R.id.frameContainer;
    public static final int informationCard = R.id.informationCard;
    public static final int informationList = R.id.informationList;
    /**
     * mergedAirlineLogo is a separate id from airlineLogo, so each names its own view.
     */
    public static final int mergedAirlineLogo = R.id.mergedAirlineLogo;
    public static final int positionText = R.id.positionText;
    public static final int questionText = R.id.questionText;
    public static final int relativeContainer = R.id.relativeContainer;
    public static final int scrollView = R.id.scrollView;
    /**
     * tariffContentLayout is an R.id entry naming a view, not a layout resource.
     */
    public static final int tariffContentLayout = R.id.tariffContentLayout;
    public static final int tariffPriceText = R.id.tariffPriceText;
    public static final int tariffTitleText = R.id.tariffTitleText;
    public static final int topDivider = R.id.topDivider;
}
