/*
 * Copies every layout id of this package's R class into a public static int field of the same
 * name. R is unqualified and unimported here, so it resolves to booking.flow2.R. Callers read
 * LayoutIds.x instead of R.layout.x. The class holds no state, and each field is set once when the
 * class initialises.
 */
package booking.flow2;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    /**
     * The upper-case names are separate R.layout entries from their lower-case look-alikes, for
     * example ONLINE_REGISTRATION_SELECTOR against online_registration_selector_layout. Renaming
     * or deleting one layout therefore leaves the other field pointing at its own resource.
     */
    public static final int ONLINE_REGISTRATION_SELECTOR = R.layout.ONLINE_REGISTRATION_SELECTOR;
    /**
     * STEP2_INSURANCES_FRAGMENT and step2_insurances_fragment differ only in case, and each reads
     * its own R field, so keep each name matching its resource.
     */
    public static final int STEP2_INSURANCES_FRAGMENT = R.layout.STEP2_INSURANCES_FRAGMENT;
    public static final int activate_friend_referal_code_bottomsheet_layout = R.layout.activate_friend_referal_code_bottomsheet_layout;
    public static final int booking_activity = R.layout.booking_activity;
    public static final int dialog_how_select_document = R.layout.dialog_how_select_document;
    public static final int documentTypeSelector = R.layout.documentTypeSelector;
    public static final int fragment_payment = R.layout.fragment_payment;
    public static final int insuranceDescription = R.layout.insuranceDescription;
    public static final int insurancePlaceholder = R.layout.insurancePlaceholder;
    public static final int insuranceProduct = R.layout.insuranceProduct;
    public static final int insuranceUnavailable = R.layout.insuranceUnavailable;
    public static final int item_choose_payment_type = R.layout.item_choose_payment_type;
    /**
     * The plain and _experiment passenger layouts are distinct ids; a caller picks one by field,
     * since nothing in this class chooses between them.
     */
    public static final int item_passenger_step1 = R.layout.item_passenger_step1;
    public static final int item_passenger_step1_experiment = R.layout.item_passenger_step1_experiment;
    public static final int item_priority_support_option = R.layout.item_priority_support_option;
    public static final int item_priority_support_tariff = R.layout.item_priority_support_tariff;
    public static final int online_reg_details_layout = R.layout.online_reg_details_layout;
    public static final int online_registration_selector_layout = R.layout.online_registration_selector_layout;
    public static final int passenger_full_name_merge = R.layout.passenger_full_name_merge;
    /**
     * The fields are sorted by name in character-code order, upper-case first, so viewFill… comes
     * before view_…; their position carries no screen order.
     */
    public static final int step1Fragment = R.layout.step1Fragment;
    public static final int step1ItineraryShimmersLayout = R.layout.step1ItineraryShimmersLayout;
    public static final int step1PassengersShimmersLayout = R.layout.step1PassengersShimmersLayout;
    public static final int step1PaymentDetailsShimmersLayout = R.layout.step1PaymentDetailsShimmersLayout;
    public static final int step1TravelDetailsShimmersLayout = R.layout.step1TravelDetailsShimmersLayout;
    public static final int step2_fragment = R.layout.step2_fragment;
    public static final int step2_guarantee_fragment = R.layout.step2_guarantee_fragment;
    public static final int step2_insurance_details_header = R.layout.step2_insurance_details_header;
    public static final int step2_insurance_details_reward = R.layout.step2_insurance_details_reward;
    public static final int step2_insurances_fragment = R.layout.step2_insurances_fragment;
    public static final int step2_priority_support_fragment = R.layout.step2_priority_support_fragment;
    public static final int step_payment_fragment = R.layout.step_payment_fragment;
    public static final int travelDetailsShimmers = R.layout.travelDetailsShimmers;
    /**
     * viewFillPassengerStep1Experiment and view_fill_passenger_step1_experiment are two fields
     * over two R entries, as are view_fill_passenger_step1 and item_passenger_step1; each reads a
     * different R.layout name.
     */
    public static final int viewFillPassengerStep1Experiment = R.layout.viewFillPassengerStep1Experiment;
    public static final int view_document_type_selector = R.layout.view_document_type_selector;
    public static final int view_fill_passenger_step1 = R.layout.view_fill_passenger_step1;
    public static final int view_fill_passenger_step1_experiment = R.layout.view_fill_passenger_step1_experiment;
    public static final int view_how_select_doc = R.layout.view_how_select_doc;
    public static final int view_mile_card_selector = R.layout.view_mile_card_selector;
    public static final int view_passenger_gender = R.layout.view_passenger_gender;
    public static final int view_promocode = R.layout.view_promocode;
    public static final int view_push_notification = R.layout.view_push_notification;
    public static final int view_ticket_status = R.layout.view_ticket_status;
}
