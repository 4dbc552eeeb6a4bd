/*
 * Re-exports string and plurals resource ids from the R class in this same package as named
 * constants.
 */
package app.resources5;

public final class StringIds {
    public static final int statesDialogChooseYourCountryPlaceholder = R.string.states_dialog_choose_your_country_placeholder;
    public static final int statesDialogChooseYourStatePlaceholder = R.string.states_dialog_choose_your_state_placeholder;

    public static final int tripsErrorLoadingScreenErrorNotFoundError = R.string.trips_error_loading_screen_error_not_found_error;

    /**
     * These three are plurals ids, so they need a quantity-aware lookup such as
     * Resources.getQuantityString rather than getString.
     */
    public static final int capacityByCount = R.plurals.capacityByCount;
    public static final int segmentCount = R.plurals.segmentCount;
    public static final int ticketsFromPrice = R.plurals.ticketsFromPrice;
}
