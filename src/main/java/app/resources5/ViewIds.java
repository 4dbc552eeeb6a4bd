/*
 * Republishes view ids from the R class in this same package (there is no import of another R) as
 * named int constants, so other code can refer to views through one class. Most fields copy the
 * R.id entry of the same name; a few use another name or a literal number, noted where they occur.
 * The class holds nothing but these constants.
 */
package app.resources5;

public final class ViewIds {
    /**
     * Blank lines split the fields into groups of three, then two, then one long block; grouping
     * has no effect on any value. Each right-hand side must name an id in the generated R class,
     * or the class fails to compile.
     */
    public static final int addCreditCardStreetInputLayout = R.id.addCreditCardStreetInputLayout;
    public static final int childTicketInputControl = R.id.childTicketInputControl;
    public static final int enterCityEditField = R.id.enterCityEditField;

    public static final int addCreditCardZipCodeInputLayout = R.id.addCreditCardZipCodeInputLayout;
    public static final int childTicketOrderDurationTextView = R.id.childTicketOrderDurationTextView;
    public static final int enterFirstNameEditField = R.id.enterFirstNameEditField;

    public static final int addressCityInputLayout = R.id.addressCityInputLayout;
    /**
     * Spelled Checkbox here but CheckBox in other names; each constant copies the casing of its
     * own R.id entry, and Java names are case-sensitive.
     */
    public static final int companyCheckbox = R.id.companyCheckbox;
    public static final int enterLastNameEditField = R.id.enterLastNameEditField;

    /**
     * adultInputLayout, adultTextView and adultNumberTextView share a stem but are three separate
     * ids.
     */
    public static final int adultInputLayout = R.id.adultInputLayout;
    public static final int companyTextView = R.id.companyTextView;
    public static final int enterStateEditField = R.id.enterStateEditField;

    public static final int adultTextView = R.id.adultTextView;
    public static final int companyWrapper = R.id.companyWrapper;
    public static final int enterStreetEditField = R.id.enterStreetEditField;

    /**
     * agreedButton, agreedCheckBox and agreedInputLayout are three distinct ids sharing one stem.
     */
    public static final int agreedButton = R.id.agreedButton;
    public static final int contentProgressBar = R.id.contentProgressBar;
    public static final int enterZipEditField = R.id.enterZipEditField;

    /**
     * Pairs with amountEditText further down; the input layout and the field inside it have
     * separate ids.
     */
    public static final int amountInputLayout = R.id.amountInputLayout;
    public static final int creditCard = R.id.creditCard;
    public static final int italyProvinceEditField = R.id.italyProvinceEditField;

    public static final int annotationTextView = R.id.annotationTextView;
    public static final int creditCardNumberContentView = R.id.creditCardNumberContentView;
    public static final int japanAddressCityEditField = R.id.japanAddressCityEditField;

    public static final int appBarLayout = R.id.appBarLayout;
    public static final int creditCardSpinner = R.id.creditCardSpinner;
    /**
     * japanAddressDetailEditField and japanAddressDetailsEditField differ by one letter and map to
     * two different R.id entries.
     */
    public static final int japanAddressDetailEditField = R.id.japanAddressDetailEditField;

    /**
     * Pairs by name with departureGapTextView; each refers to its own view.
     */
    public static final int arrivalGapTextView = R.id.arrivalGapTextView;
    public static final int creditCardValid = R.id.creditCardValid;
    public static final int japanAddressDetailsEditField = R.id.japanAddressDetailsEditField;

    public static final int arrivalTimeTextView = R.id.arrivalTimeTextView;
    public static final int datesDivider = R.id.datesDivider;
    public static final int japanAddressZipEditField = R.id.japanAddressZipEditField;

    public static final int askForHoverboard = R.id.askForHoverboard;
    public static final int dayThumbnailImageView = R.id.dayThumbnailImageView;
    public static final int nameCheckBox = R.id.nameCheckBox;

    public static final int askForSegway = R.id.askForSegway;
    public static final int departTimeTextView = R.id.departTimeTextView;
    public static final int phoneNumberTextView = R.id.phoneNumberTextView;

    /**
     * Input layouts and the edit fields inside them get separate constants, as with
     * auditorInputLayout below. Using one in place of the other targets a different view.
     */
    public static final int auditorEditText = R.id.auditorEditText;
    public static final int departureGapTextView = R.id.departureGapTextView;
    public static final int postalCodeEditField = R.id.postalCodeEditField;

    public static final int auditorInputLayout = R.id.auditorInputLayout;
    public static final int depositBarView = R.id.depositBarView;
    public static final int priceAdditionTextView = R.id.priceAdditionTextView;

    public static final int autoForward = R.id.autoForward;
    public static final int detailsStatusTextView = R.id.detailsStatusTextView;
    public static final int priceWithoutTaxTextView = R.id.priceWithoutTaxTextView;

    public static final int b1InputLayout = R.id.b1InputLayout;
    public static final int didNotUseSectionView = R.id.didNotUseSectionView;
    public static final int printFormButton = R.id.printFormButton;

    public static final int b2InputLayout = R.id.b2InputLayout;
    /**
     * dropDownImageView and dropdownImageView differ only in letter case; they are two ids, not
     * aliases.
     */
    public static final int dropDownImageView = R.id.dropDownImageView;
    public static final int reasonInputLayout = R.id.reasonInputLayout;

    /**
     * backToPickupInputLayout, backToPickupCheckBox and backToPickupTextView are three ids for one
     * stem.
     */
    public static final int backToPickupInputLayout = R.id.backToPickupInputLayout;
    public static final int dropdownImageView = R.id.dropdownImageView;
    public static final int refundPriceCustomTextView = R.id.refundPriceCustomTextView;

    public static final int baseCurrencyTextView = R.id.baseCurrencyTextView;
    /**
     * emptyViewStub and emptyViewStub2 are separate ids; the suffix is part of the resource name.
     */
    public static final int emptyViewStub = R.id.emptyViewStub;
    /**
     * The right side keeps the resource spelling. Changing it means renaming the id in the layout
     * resources, while the field name can change independently once every caller is updated.
     */
    public static final int seatsAvairabilityRadioGroup = R.id.seatsAvairabilityRadioGroup;

    /**
     * bookingNumberEditText, bookingNumberInputLayout, bookingNumberTextView and
     * bookingNumberWrapper share a stem but are four separate ids.
     */
    public static final int bookingNumberEditText = R.id.bookingNumberEditText;
    public static final int employerCardsEditField = R.id.employerCardsEditField;
    public static final int selectCurrencySpinnerView = R.id.selectCurrencySpinnerView;

    public static final int bookingNumberInputLayout = R.id.bookingNumberInputLayout;
    public static final int emptyViewStub2 = R.id.emptyViewStub2;

    public static final int buttonBar = R.id.buttonBar;
    public static final int endDateImageView = R.id.endDateImageView;

    public static final int cancelledSubtitle = R.id.cancelledSubtitle;
    public static final int endDateTextView = R.id.endDateTextView;

    public static final int carDriverInformationTextView = R.id.carDriverInformationTextView;
    public static final int employerCityInputLayout = R.id.employerCityInputLayout;

    public static final int cardEditText = R.id.cardEditText;
    public static final int endHourTextView = R.id.endHourTextView;

    public static final int additionalComment = R.id.additionalComment;
    public static final int employerCityTextView = R.id.employerCityTextView;
    /**
     * Despite its generic name this is one id, the text entry of this package's R class.
     */
    public static final int text = R.id.text;

    public static final int additionalEdit = R.id.additionalEdit;
    public static final int employerPostalCodeWithCityInput = R.id.employerPostalCodeWithCityInput;
    public static final int timeTextView = R.id.timeTextView;

    public static final int address1EditText = R.id.address1EditText;
    public static final int employerStreetAndCompanyInputLayout = R.id.employerStreetAndCompanyInputLayout;
    public static final int timelineArrivalListItem = R.id.timelineArrivalListItem;

    public static final int addressInput = R.id.addressInput;
    public static final int employerTimePickerWrapper = R.id.employerTimePickerWrapper;
    public static final int timelineDepartureListItem = R.id.timelineDepartureListItem;

    public static final int adultNumberTextView = R.id.adultNumberTextView;
    public static final int enterCountryEditField = R.id.enterCountryEditField;
    public static final int timelineHeader = R.id.timelineHeader;

    public static final int aeroPrice = R.id.aeroPrice;
    public static final int equipmentEditText = R.id.equipmentEditText;
    public static final int timelineTransferListItem = R.id.timelineTransferListItem;

    public static final int agreedCheckBox = R.id.agreedCheckBox;
    public static final int equipmentInputLayout = R.id.equipmentInputLayout;
    public static final int timerChronometer = R.id.timerChronometer;

    public static final int agreedInputLayout = R.id.agreedInputLayout;
    public static final int exchangeSeatButton = R.id.exchangeSeatButton;
    public static final int toInputLayout = R.id.toInputLayout;

    public static final int airlineTextView = R.id.airlineTextView;
    public static final int exitConfirmationTextView = R.id.exitConfirmationTextView;
    public static final int toolbar = R.id.toolbar;

    public static final int airplaneBackground = R.id.airplaneBackground;
    public static final int expirationYearTextView = R.id.expirationYearTextView;
    public static final int totalTextView = R.id.totalTextView;

    public static final int airplaneWrapper = R.id.airplaneWrapper;
    public static final int extraOnBoardInputLayout = R.id.extraOnBoardInputLayout;
    public static final int transportOrderNumberWrapperField = R.id.transportOrderNumberWrapperField;

    public static final int airportName = R.id.airportName;
    public static final int extraPricesTextView = R.id.extraPricesTextView;
    public static final int transportationOrderTextView = R.id.transportationOrderTextView;

    public static final int amountEditText = R.id.amountEditText;
    public static final int filterUnres = R.id.filterUnres;
    public static final int unitIdOnlyWrapperField = R.id.unitIdOnlyWrapperField;

    public static final int applyButton = R.id.applyButton;
    public static final int filterUtil = R.id.filterUtil;
    public static final int usernameEditText = R.id.usernameEditText;

    public static final int appwebPrize = R.id.appwebPrize;
    public static final int firstDividerView = R.id.firstDividerView;
    public static final int usernameInputLayout = R.id.usernameInputLayout;

    /**
     * Second and third ids of the backToPickup stem; see backToPickupInputLayout above.
     */
    public static final int backToPickupCheckBox = R.id.backToPickupCheckBox;
    public static final int firstWebSourceInputLayout = R.id.firstWebSourceInputLayout;
    public static final int validThruInputLayout = R.id.validThruInputLayout;

    public static final int backToPickupTextView = R.id.backToPickupTextView;
    public static final int firstnameEditText = R.id.firstnameEditText;
    public static final int whyContainerInputLayout = R.id.whyContainerInputLayout;

    public static final int bookAMeetingTitle = R.id.bookAMeetingTitle;
    public static final int firstnameInputLayout = R.id.firstnameInputLayout;
    /**
     * Name kept as the resource spells it, like seatsAvairabilityRadioGroup.
     */
    public static final int widithdrawFrbidsdenContainer = R.id.widithdrawFrbidsdenContainer;

    public static final int bookingDateTextView = R.id.bookingDateTextView;
    public static final int fitnessInputLayout = R.id.fitnessInputLayout;
    /**
     * This constant and the other viewId fields in this column hold literal numbers instead of
     * R.id references. Their values are fixed here and do not come from the generated R class;
     * each name repeats its own number.
     */
    public static final int viewId2131363702 = 2131363702;

    public static final int bookingNumberTextView = R.id.bookingNumberTextView;
    public static final int gadgetWrapper = R.id.gadgetWrapper;
    public static final int viewId2131363724 = 2131363724;

    public static final int bookingNumberWrapper = R.id.bookingNumberWrapper;
    public static final int gadgetsEditText = R.id.gadgetsEditText;
    public static final int viewId2131363777 = 2131363777;

    public static final int bookingPriceTextView = R.id.bookingPriceTextView;
    public static final int gadgetsInputLayout = R.id.gadgetsInputLayout;
    public static final int viewId2131363822 = 2131363822;

    public static final int btnGroup = R.id.btnGroup;
    public static final int groupButton = R.id.groupButton;
    public static final int viewId2131363835 = 2131363835;

    public static final int businessCard = R.id.businessCard;
    public static final int hotelPrice = R.id.hotelPrice;
    public static final int viewId2131363840 = 2131363840;

    public static final int cardImage = R.id.cardImage;
    public static final int imageView = R.id.imageView;
    public static final int viewId2131363841 = 2131363841;

    public static final int cardPrice = R.id.cardPrice;
    public static final int launchesIndicator = R.id.launchesIndicator;
    /**
     * Last of the eight literal-number constants, the only fields in the class not bound to an
     * R.id entry.
     */
    public static final int viewId2131363865 = 2131363865;

    /**
     * One ungrouped block of filter, flight, result-list, banner and trip ids follows; declaration
     * order has no effect.
     */
    public static final int airlineCheckBox = R.id.airlineCheckBox;
    public static final int airlineImage = R.id.airlineImage;
    public static final int airlineText = R.id.airlineText;
    public static final int airlinesList = R.id.airlinesList;
    public static final int airlinesTitle = R.id.airlinesTitle;
    public static final int airportCheckBox = R.id.airportCheckBox;
    /**
     * airportFirstText and airportsFirstText differ only by the s and are separate ids, as are the
     * other airport and airports names.
     */
    public static final int airportFirstText = R.id.airportFirstText;
    public static final int airportSecondText = R.id.airportSecondText;
    public static final int airportsFirstText = R.id.airportsFirstText;
    public static final int airportsFourthText = R.id.airportsFourthText;
    public static final int airportsList = R.id.airportsList;
    public static final int airportsThirdText = R.id.airportsThirdText;
    public static final int appBar = R.id.appBar;
    public static final int braraRiaPromo = R.id.braraRiaPromo;
    public static final int braraRiaSeparator = R.id.braraRiaSeparator;
    public static final int braraRiaSubtitle = R.id.braraRiaSubtitle;
    public static final int braraRiaSwitch = R.id.braraRiaSwitch;
    public static final int braraRiaTitle = R.id.braraRiaTitle;
    public static final int clearFiltersButton = R.id.clearFiltersButton;
    public static final int dialogDivider = R.id.dialogDivider;
    public static final int dialogFirstButton = R.id.dialogFirstButton;
    public static final int dialogFooter = R.id.dialogFooter;
    public static final int dialogSecondButton = R.id.dialogSecondButton;
    public static final int dialogText = R.id.dialogText;
    /**
     * Eight ordinal direction ids, First to Eighth, are declared in name order, not ordinal order.
     * Code that picks one by position has to map that position to the constant itself.
     */
    public static final int directionEighthText = R.id.directionEighthText;
    public static final int directionFifthText = R.id.directionFifthText;
    public static final int directionFirstText = R.id.directionFirstText;
    public static final int directionFourthText = R.id.directionFourthText;
    public static final int directionSecondText = R.id.directionSecondText;
    public static final int directionSeventhText = R.id.directionSeventhText;
    public static final int directionSixthText = R.id.directionSixthText;
    public static final int directionThirdText = R.id.directionThirdText;
    public static final int errorView = R.id.errorView;
    public static final int filterCheckBox = R.id.filterCheckBox;
    public static final int filterImage = R.id.filterImage;
    public static final int filterText = R.id.filterText;
    public static final int filtersButton = R.id.filtersButton;
    public static final int filtersFirstContainer = R.id.filtersFirstContainer;
    public static final int filtersInfoText = R.id.filtersInfoText;
    public static final int filtersScrollView = R.id.filtersScrollView;
    public static final int filtersSecondContainer = R.id.filtersSecondContainer;
    public static final int filtersSecondaryButton = R.id.filtersSecondaryButton;
    public static final int filtersSubtitleText = R.id.filtersSubtitleText;
    public static final int filtersSwitch = R.id.filtersSwitch;
    public static final int filtersTabLayout = R.id.filtersTabLayout;
    public static final int filtersTitleText = R.id.filtersTitleText;
    public static final int filtersViewPager = R.id.filtersViewPager;
    /**
     * The flight ids include four ordinal logos, three segment layouts and two cards, time texts
     * and dividers, each its own id.
     */
    public static final int flightAirlineImage = R.id.flightAirlineImage;
    public static final int flightBadgeView = R.id.flightBadgeView;
    public static final int flightDetailsLayout = R.id.flightDetailsLayout;
    public static final int flightDurationText = R.id.flightDurationText;
    public static final int flightFirstCard = R.id.flightFirstCard;
    public static final int flightFirstDirection = R.id.flightFirstDirection;
    public static final int flightFirstDivider = R.id.flightFirstDivider;
    public static final int flightFirstLogo = R.id.flightFirstLogo;
    public static final int flightFirstSegmentLayout = R.id.flightFirstSegmentLayout;
    public static final int flightFirstTimeText = R.id.flightFirstTimeText;
    public static final int flightFourthLogo = R.id.flightFourthLogo;
    public static final int flightPriceLayout = R.id.flightPriceLayout;
    public static final int flightPriceText = R.id.flightPriceText;
    public static final int flightSecondCard = R.id.flightSecondCard;
    public static final int flightSecondDirection = R.id.flightSecondDirection;
    public static final int flightSecondDivider = R.id.flightSecondDivider;
    public static final int flightSecondLogo = R.id.flightSecondLogo;
    public static final int flightSecondSegmentLayout = R.id.flightSecondSegmentLayout;
    public static final int flightSecondTimeText = R.id.flightSecondTimeText;
    public static final int flightThirdLogo = R.id.flightThirdLogo;
    public static final int flightThirdSegmentLayout = R.id.flightThirdSegmentLayout;
    /**
     * Seven ordinal skeleton placeholders plus one shimmer id; the same name-order caveat as the
     * direction ids applies.
     */
    public static final int oneWaySkeletonFifthPlaceholder = R.id.oneWaySkeletonFifthPlaceholder;
    public static final int oneWaySkeletonFirstPlaceholder = R.id.oneWaySkeletonFirstPlaceholder;
    public static final int oneWaySkeletonFourthPlaceholder = R.id.oneWaySkeletonFourthPlaceholder;
    public static final int oneWaySkeletonSecondPlaceholder = R.id.oneWaySkeletonSecondPlaceholder;
    public static final int oneWaySkeletonSeventhPlaceholder = R.id.oneWaySkeletonSeventhPlaceholder;
    public static final int oneWaySkeletonShimmer = R.id.oneWaySkeletonShimmer;
    public static final int oneWaySkeletonSixthPlaceholder = R.id.oneWaySkeletonSixthPlaceholder;
    public static final int oneWaySkeletonThirdPlaceholder = R.id.oneWaySkeletonThirdPlaceholder;
    public static final int promoIndicator = R.id.promoIndicator;
    public static final int promoList = R.id.promoList;
    /**
     * Chip and placeholder ids come in First and Second pairs, plus one rounded placeholder.
     */
    public static final int quickFilterFirstChip = R.id.quickFilterFirstChip;
    public static final int quickFilterFirstPlaceholder = R.id.quickFilterFirstPlaceholder;
    public static final int quickFilterSecondChip = R.id.quickFilterSecondChip;
    public static final int quickFilterSecondPlaceholder = R.id.quickFilterSecondPlaceholder;
    public static final int resultsRecyclerView = R.id.resultsRecyclerView;
    public static final int resultsToolbar = R.id.resultsToolbar;
    public static final int roundedQuickFilterPlaceholder = R.id.roundedQuickFilterPlaceholder;
    public static final int rzdBannerContent = R.id.rzdBannerContent;
    public static final int rzdBannerFirstText = R.id.rzdBannerFirstText;
    public static final int rzdBannerImage = R.id.rzdBannerImage;
    public static final int rzdBannerSecondText = R.id.rzdBannerSecondText;
    public static final int searchButtonContainer = R.id.searchButtonContainer;
    public static final int searchButtonImage = R.id.searchButtonImage;
    public static final int searchButtonProgress = R.id.searchButtonProgress;
    public static final int searchButtonText = R.id.searchButtonText;
    public static final int skeletonsShimmer = R.id.skeletonsShimmer;
    public static final int subscriptionActionButton = R.id.subscriptionActionButton;
    public static final int subscriptionContent = R.id.subscriptionContent;
    public static final int subscriptionImage = R.id.subscriptionImage;
    public static final int subscriptionSubtitleText = R.id.subscriptionSubtitleText;
    public static final int subscriptionTitleText = R.id.subscriptionTitleText;
    public static final int transfersFilter = R.id.transfersFilter;
    /**
     * Four transfer options, First to Fourth, are declared by name rather than by ordinal.
     */
    public static final int transfersFirstOption = R.id.transfersFirstOption;
    public static final int transfersFourthOption = R.id.transfersFourthOption;
    public static final int transfersSecondOption = R.id.transfersSecondOption;
    public static final int transfersThirdOption = R.id.transfersThirdOption;
    public static final int tripDurationRangeBar = R.id.tripDurationRangeBar;
    /**
     * Fifteen ordinal trip labels, First to Fifteenth, are interleaved with dividers, separators,
     * range bars and a seek bar. Their declaration order differs from their ordinal order.
     */
    public static final int tripEighthLabel = R.id.tripEighthLabel;
    public static final int tripEleventhLabel = R.id.tripEleventhLabel;
    public static final int tripFifteenthLabel = R.id.tripFifteenthLabel;
    public static final int tripFifthLabel = R.id.tripFifthLabel;
    public static final int tripFirstDivider = R.id.tripFirstDivider;
    public static final int tripFirstLabel = R.id.tripFirstLabel;
    public static final int tripFirstSeparator = R.id.tripFirstSeparator;
    public static final int tripFourteenthLabel = R.id.tripFourteenthLabel;
    public static final int tripFourthLabel = R.id.tripFourthLabel;
    public static final int tripGroupPrimary = R.id.tripGroupPrimary;
    public static final int tripGroupSecondary = R.id.tripGroupSecondary;
    public static final int tripNinthLabel = R.id.tripNinthLabel;
    public static final int tripPriceRangeBar = R.id.tripPriceRangeBar;
    public static final int tripSecondLabel = R.id.tripSecondLabel;
    public static final int tripSecondSeparator = R.id.tripSecondSeparator;
    public static final int tripSeekBar = R.id.tripSeekBar;
    public static final int tripSeventhLabel = R.id.tripSeventhLabel;
    public static final int tripSixthLabel = R.id.tripSixthLabel;
    public static final int tripTenthLabel = R.id.tripTenthLabel;
    public static final int tripThirdLabel = R.id.tripThirdLabel;
    public static final int tripThirteenthLabel = R.id.tripThirteenthLabel;
    public static final int tripTwelfthLabel = R.id.tripTwelfthLabel;
    public static final int vehicleDivider = R.id.vehicleDivider;
    /**
     * The name differs from its resource: this constant equals R.id.airplaneCheckBox, so both
     * point to the same view.
     */
    public static final int vehicleFirstCheckBox = R.id.airplaneCheckBox;
    public static final int vehicleFirstText = R.id.vehicleFirstText;
    public static final int vehicleGroup = R.id.vehicleGroup;
    /**
     * The name differs from its resource: this constant equals R.id.trainCheckBox.
     */
    public static final int vehicleSecondCheckBox = R.id.trainCheckBox;
    /**
     * Sits among the vehicle ids though its name has a different prefix; its placement has no
     * effect.
     */
    public static final int newFilterMarker = R.id.newFilterMarker;
    public static final int vehicleSecondText = R.id.vehicleSecondText;
    public static final int vehicleTypeFilter = R.id.vehicleTypeFilter;
}
