/*
 * Names layout ids from R.layout, one int constant each, so a renamed or removed layout fails to
 * compile here. Fields are sorted by character code, which puts an underscored name after the
 * camelCase names sharing its prefix, as item_quick_filter follows itemTicketQuickFilter.
 */
package app.resources5;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int actionItem = R.layout.actionItem;
    public static final int airlineFilterDialogItem = R.layout.airlineFilterDialogItem;
    public static final int airportsFilterDialogItem = R.layout.airportsFilterDialogItem;
    public static final int bonusHowToItem = R.layout.bonusHowToItem;
    public static final int bookingCardItem = R.layout.bookingCardItem;
    public static final int braraRiaListItem = R.layout.braraRiaListItem;
    public static final int braraRiaPromo = R.layout.braraRiaPromo;
    public static final int composeFilter = R.layout.composeFilter;
    public static final int featureSearchButtonWithOptions = R.layout.featureSearchButtonWithOptions;
    public static final int filterDialogItem = R.layout.filterDialogItem;
    public static final int filterTransfers = R.layout.filterTransfers;
    public static final int filterVehicleType = R.layout.filterVehicleType;
    /**
     * filtersAirlinesDialog and filtersAirportsDialog are distinct from the
     * airlineFilterDialogItem and airportsFilterDialogItem layouts above, which are their own
     * resources.
     */
    public static final int filtersAirlinesDialog = R.layout.filtersAirlinesDialog;
    public static final int filtersAirportsDialog = R.layout.filtersAirportsDialog;
    public static final int fragmentFilterCompose = R.layout.fragmentFilterCompose;
    public static final int fragmentPromo = R.layout.fragmentPromo;
    public static final int fragmentSearchFilters = R.layout.fragmentSearchFilters;
    public static final int fragmentSearchResults = R.layout.fragmentSearchResults;
    public static final int fragmentTripFilter = R.layout.fragmentTripFilter;
    public static final int itemLocalTimeBanner = R.layout.itemLocalTimeBanner;
    public static final int itemTextAboutFeesBanner = R.layout.itemTextAboutFeesBanner;
    public static final int itemTicketQuickFilter = R.layout.itemTicketQuickFilter;
    /**
     * item_quick_filter and item_search_variant_group keep underscored resource names;
     * itemTicketQuickFilter is a different layout, not another name for item_quick_filter.
     */
    public static final int item_quick_filter = R.layout.item_quick_filter;
    public static final int item_search_variant_group = R.layout.item_search_variant_group;
    public static final int rzdTicketBannerItem = R.layout.rzdTicketBannerItem;
    public static final int searchDirectionLayout = R.layout.searchDirectionLayout;
    public static final int searchItem = R.layout.searchItem;
    public static final int searchResultFlightVariant = R.layout.searchResultFlightVariant;
    /**
     * The four skeleton layouts are separate resources; skeletonQuickFitterItem is spelled as its
     * resource is, and skeletonRoundedQuickFilterItem is another layout.
     */
    public static final int skeletonOneWaySearchResultItem = R.layout.skeletonOneWaySearchResultItem;
    public static final int skeletonQuickFitterItem = R.layout.skeletonQuickFitterItem;
    public static final int skeletonRoundedQuickFilterItem = R.layout.skeletonRoundedQuickFilterItem;
    public static final int skeletonsShimmerContainer = R.layout.skeletonsShimmerContainer;
}
