/*
 * Shows flight search results in two stacked lists inside a sliding panel: outbound flights in the
 * top container, return flights in the panel when the response has return tickets. The search
 * request and response are taken once from PendingSearch, and both fragments are built from them.
 * Choosing an outbound flight expands the panel and fills the return list. Choosing a return
 * flight, or a flight on a one-way search, opens the order screen; a successful order also
 * finishes this activity. The filter button sends one FilterState per leg to FilterActivity, and
 * its result replaces those states, picks a tab, switches the filter icon and passes the filtered
 * response to the outbound list.
 */
package ru.zenvinex.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import ru.zenvinex.R;
import ru.zenvinex.booking.model.search.SearchRequest;
import ru.zenvinex.booking.model.search.SearchResponse;
import ru.zenvinex.booking.model.search.TicketsFlight;
import ru.zenvinex.fragments.BackFlightsFragment;
import ru.zenvinex.fragments.FlightsFragment;
import ru.zenvinex.fragments.FlightsFragment.FlightLeg;
import ru.zenvinex.util.account.AccountStore;
import ru.zenvinex.util.filter.FilterState;
import ru.zenvinex.util.mapping.FlightListMapper;
import ru.zenvinex.views.slidinguppanel.SlidingUpPanelLayout;
import ru.zenvinex.views.slidinguppanel.SlidingUpPanelLayout.LayoutParams;
import ru.zenvinex.views.slidinguppanel.SlidingUpPanelLayout.PanelState;

public class SearchResultsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener,
        FlightsFragment.FlightsFragmentListener, SlidingUpPanelLayout.PanelSlideListener {

    static {
        // Runs once when the class loads, before any instance inflates vector resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    TabLayout tabLayout;
    private View fromContainer;
    private View toContainer;
    private View slidingContainer;
    private VectorDrawableCompat filterIconOn;
    private VectorDrawableCompat filterIconOff;
    private ImageView filterSortButton;
    /**
     * True when the filtered results hold a different number of flights than the original search;
     * it helps decide which filter icon to show.
     */
    private boolean searchChanged;
    private SearchResponse searchResponse;
    private SearchRequest searchRequest;
    /**
     * The outbound flight chosen while the return list is open; openOrder pairs its ticket index
     * with the return ticket index.
     */
    private TicketsFlight selectedFlight = null;
    /**
     * Set from the filter result; while true, updateFragment does not apply the tab mode.
     */
    private boolean filtersActive = false;
    private FlightsFragment flightsFragment;
    private BackFlightsFragment backFragment;
    private SlidingUpPanelLayout slidingLayout;
    /**
     * Index 0 is the outbound leg and index 1 the return leg, which is present only with return
     * tickets; openFilters and onActivityResult both rely on this order.
     */
    private ArrayList<FilterState> filterHolders;
    private RelativeLayout noCalendarLayout;
    private RelativeLayout calendarOpenedLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        // readIntent must run before setupPanels so that the fragments are created with the taken
        // request and response. initViews must run before the layout listener and panel setup,
        // which use its views.
        readIntent();
        initViews();
        initToolbar();
        trackSearch(savedInstanceState);
        setupLayoutListener();
        setupPanels();
        // backFragment exists only after setupPanels; with return tickets it is attached to the
        // lower container at once. A null response skips this and the tab setup.
        if (searchResponse != null && searchResponse.hasReturnTickets() && !backFragment.isAdded()) {
            addFromFragment();
        }
        if (filterHolders == null) {
            filterHolders = new ArrayList<>();
        }
        if (searchResponse != null) {
            if (searchResponse.hasDirectFlight()) {
                // Tab order matters: getSelectedTab maps position 1 to DIRECT and everything else
                // to ALL.
                tabLayout.a(tabLayout.newTab().a(getString(R.string.tab_all)));
                tabLayout.a(tabLayout.newTab().a(getString(R.string.tab_direct)));
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The icons are released in onPause and recreated here when the activity comes back.
        if (filterIconOn == null) {
            filterIconOn = VectorDrawableCompat.create(getResources(), R.drawable.ic_filter_new_turned_on, null);
        }
        if (filterIconOff == null) {
            filterIconOff = VectorDrawableCompat.create(getResources(), R.drawable.ic_filter_new, null);
        }
        if (searchResponse != null && searchResponse.hasDirectFlight()) {
            tabLayout.a(this);
        }
    }

    @Override
    protected void onPause() {
        // Icon references are dropped while the activity is paused and rebuilt lazily on resume or
        // on a filter result.
        filterIconOn = null;
        filterIconOff = null;
        super.onPause();
    }

    @Override
    protected void onStop() {
        tabLayout.b(this);
        super.onStop();
    }

    private void initViews() {
        slidingContainer = findViewById(R.id.sliding_layout_container);
        toContainer = findViewById(R.id.search_results_container_to);
        fromContainer = findViewById(R.id.search_results_container_from);
        tabLayout = (TabLayout) findViewById(R.id.search_results_tab_bar);
        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        filterSortButton = (ImageView) findViewById(R.id.ivFilterSort);
        if (filterSortButton != null) {
            filterSortButton.setOnClickListener(this);
        }
    }

    private void initToolbar() {
        noCalendarLayout = (RelativeLayout) findViewById(R.id.rlNoCalendarOpen);
        calendarOpenedLayout = (RelativeLayout) findViewById(R.id.rlCalendarOpened);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Zero insets let the toolbar content start at the edge; the up arrow is handled in
        // onOptionsItemSelected.
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(false);
            getSupportActionBar().setTitle(null);
        }
    }

    private void trackSearch(Bundle savedInstanceState) {
        final SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        if (savedInstanceState == null) {
            // The counter grows only on a fresh start, not on recreation with saved state. For
            // example, 4 becomes 5 on a new search and stays 5 after a rotation.
            final int searchCount = sharedPreferences.getInt("searchCount", 0);
            sharedPreferences.edit().putInt("searchCount", searchCount + 1).apply();
        }
        // Rating handling repeats on every creation until "rateWasSet" is true, with a separate
        // path for a signed-in account.
        if (!sharedPreferences.getBoolean("rateWasSet", false)) {
            if (AccountStore.getInstance().getAccount() != null) {
                AccountStore.getInstance().handleRateForAccount(sharedPreferences);
            } else {
                AccountStore.getInstance().handleRateWithoutAccount(sharedPreferences);
            }
        }
    }

    private void readIntent() {
        getIntent();
        // The search arrives through PendingSearch, not the intent. Taking clears the holder, so
        // both fields stay null when nothing was stored.
        if (PendingSearch.isPending()) {
            searchRequest = PendingSearch.takeRequest();
            searchResponse = PendingSearch.takeResponse();
        }
    }

    /**
     * The container height is known only after layout. The from container is set to half of it, so
     * a 1200 px container gives 600. The listener removes itself so later layouts keep that
     * height; older platforms use the deprecated removal call.
     */
    private void setupLayoutListener() {
        slidingContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                final int topViewHeight = getContainerHeight() / 2;
                final int partViewsHeight = getContainerHeight() / 4;
                fromContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topViewHeight));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    slidingContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    slidingContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });
    }

    private void setupPanels() {
        slidingLayout.setDragView(fromContainer);
        slidingLayout.setAnchorPoint(1);
        slidingLayout.addPanelSlideListener(this);
        // Only the outbound fragment is added here; backFragment is only created, and
        // addFromFragment attaches it later. Each addition goes on the back stack.
        flightsFragment = FlightsFragment.newInstance(searchRequest, searchResponse);
        flightsFragment.setListener(this);
        backFragment = BackFlightsFragment.newInstance(searchRequest);

        getFragmentManager()
                .beginTransaction()
                .add(R.id.search_results_container_to, flightsFragment, "to")
                .addToBackStack("to")
                .commit();
    }

    /**
     * Both callers check backFragment.isAdded() first, so it is attached at most once; the slide
     * animators cover enter, exit and pop.
     */
    private void addFromFragment() {
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.animator.slide_up, R.animator.slide_down, R.animator.slide_up, R.animator.slide_down)
                .add(R.id.search_results_container_from, backFragment, "from")
                .addToBackStack("from")
                .commit();
    }

    private int getContainerHeight() {
        return slidingContainer.getHeight();
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_results, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean handled;
        // The up arrow tracks and finishes directly, without first collapsing an open panel as
        // onBackPressed does.
        if (item.getItemId() == android.R.id.home) {
            trackEvent("SearchResults", "SearchResultsActivity", "Back");
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ivFilterSort:
                trackEvent("SearchResults", "SearchResultsActivity", "Filters");
                openFilters();
                break;
        }
    }

    /**
     * The response goes to FilterActivity as a clone through its static holder, and the filter
     * states go as an extra. The result returns under request code 1024. The first call builds the
     * states from the full response: outbound first, then return when present.
     */
    public void openFilters() {
        final Intent openFilters = new Intent(this, FilterActivity.class);

        FilterActivity.PendingResponseHolder.setPendingResponse(searchResponse.clone());

        if (filterHolders.size() == 0) {

            filterHolders.add(new FilterState(true,
                    searchResponse.getDepartureAirportsHashMapTo(),
                    searchResponse.getArrivalAirportsHashMapTo(),
                    searchResponse.getAvailableAviacompaniesHashMapTo(),
                    searchResponse.getAvailableChangesListTo()));
            if (searchResponse.hasReturnTickets()) {
                filterHolders.add(new FilterState(false,
                        searchResponse.getDepartureAirportsHashMapBack(),
                        searchResponse.getArrivalAirportsHashMapBack(),
                        searchResponse.getAvailableAviacompaniesHashMapBack(),
                        searchResponse.getAvailableChangesListBack()));
            }
        }
        // On the ALL tab, a leg whose changes the user never edited gets the full list of change
        // counts back. On the DIRECT tab, each leg's changes are forced to the single value [0],
        // which onActivityResult later reads as direct-only.
        if (tabLayout != null && tabLayout.getTabCount() != 0) {

            final TabMode tabMode = getSelectedTab();

            if (tabMode == TabMode.ALL && !filterHolders.get(0).isChangesEdited()) {
                filterHolders.get(0).setChanges(searchResponse.getAvailableChangesListTo());
            }

            if (searchResponse.hasReturnTickets()) {
                if (tabMode == TabMode.ALL && !filterHolders.get(1).isChangesEdited()) {
                    filterHolders.get(1).setChanges(searchResponse.getAvailableChangesListBack());
                }
            }

            if (tabMode == TabMode.DIRECT) {
                final ArrayList<Integer> directsList = new ArrayList<>();
                directsList.add(0);
                filterHolders.get(0).setChanges(directsList);
            }

            if (searchResponse.hasReturnTickets() && tabMode == TabMode.DIRECT) {
                final ArrayList<Integer> directsList = new ArrayList<>();
                directsList.add(0);
                filterHolders.get(1).setChanges(directsList);
            }

        }

        // ArrayList is Serializable, and FilterState is read back with getSerializableExtra, so
        // the whole list travels as a serializable extra.
        openFilters.putExtra("filterHolderArray", filterHolders);
        startActivityForResult(openFilters, 1024);
    }

    private TabMode getSelectedTab() {
        // Position 1 gives DIRECT; any other position, including -1 when no tab is selected, gives
        // ALL.
        return tabLayout == null ? TabMode.ALL : tabLayout.getSelectedTabPosition() == 1 ? TabMode.DIRECT : TabMode.ALL;
    }

    private void updateFragment(FlightsFragment fragment, TabMode selectedTab) {
        if (fragment != null) {
            // Applies only to the outbound list: a chosen connecting flight is dropped and the
            // panel collapsed. Any remaining selection is then re-applied to flightsFragment, even
            // when the call is made for backFragment.
            if (!(fragment instanceof BackFlightsFragment) && selectedFlight != null
                    && !selectedFlight.isDirectFlight()) {
                slidingLayout.setPanelState(PanelState.COLLAPSED);
                selectedFlight = null;
            }
            if (!filtersActive) {
                fragment.applyTabMode(selectedTab);
            }
            if (selectedFlight != null) {
                flightsFragment.setSelectedFlight(selectedFlight);
            }
        }
    }


    @Override
    public void onFlightSelected(final FlightLeg flightLeg, final TicketsFlight minimalEntity,
                               final boolean returnTicketsLoadingRequired, final int expandedItemPosition,
                               final SearchResponse response) {
        // A TO leg with return tickets either collapses and resets the list when return tickets
        // still have to be loaded, or expands the panel and fills the return list. A FROM leg
        // opens the order with both ticket indices, using selectedFlight from the earlier TO
        // choice. Any other case is treated as one way, with -1 as the second index.
        if (flightLeg == FlightLeg.TO && searchResponse.hasReturnTickets()) {
            selectedFlight = minimalEntity;

            flightsFragment.setFlightChosen(true);

            if (returnTicketsLoadingRequired) {
                slidingLayout.setPanelState(PanelState.COLLAPSED);
                flightsFragment.resetSelection();
                flightsFragment.onPanelCollapsed();
            } else {
                flightsFragment.onPanelExpanded();

                if (!backFragment.isAdded()) {
                    addFromFragment();
                }

                slidingLayout.setPanelState(PanelState.EXPANDED);

                backFragment.setDisplayedResponse(response);
                // The return list comes from the chosen outbound flight's own back list, not from
                // the whole response.
                final ArrayList<TicketsFlight> list = FlightListMapper
                        .toFlightList(minimalEntity.getFlightsBackList());

                backFragment.setFlights(list, filtersActive);
                // The listener lets the return list's selections reach onFlightSelected; the
                // filtered response is shown, and the unfiltered searchResponse is kept as the
                // original.
                backFragment.setListener(this);
                backFragment.setOriginalResponse(searchResponse);
                backFragment.setExpandedPosition(expandedItemPosition);

                updateFragment(backFragment, getSelectedTab());
                final int counter = AccountStore.getInstance().getToSelectionCount();

                AccountStore.getInstance().setToSelectionCount(counter + 1);
            }
        } else if (flightLeg == FlightLeg.FROM) {
            final int counter = AccountStore.getInstance().getBackSelectionCount();

            AccountStore.getInstance().setBackSelectionCount(counter + 1);

            openOrder(searchResponse.getUrn(), selectedFlight.getTicketIndex(), minimalEntity.getTicketIndex());
        } else {
            final int counter = AccountStore.getInstance().getToSelectionCount();

            AccountStore.getInstance().setToSelectionCount(counter + 1);

            openOrder(searchResponse.getUrn(), minimalEntity.getTicketIndex(), -1);
        }
    }

    /**
     * Indices travel as strings; particle2 is left out when it is -1. The order screen uses
     * request code 100, and its OK result finishes this activity.
     */
    public void openOrder(String urn, int particle1, int particle2) {
        final Intent openOrderIntent = new Intent(this, OrderActivity.class);
        openOrderIntent.putExtra("urn", urn);
        openOrderIntent.putExtra("particle1", Integer.toString(particle1));
        if (particle2 != -1) {
            openOrderIntent.putExtra("particle2", Integer.toString(particle2));
        }
        startActivityForResult(openOrderIntent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled filter or order leaves every field unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                finish();
            }

            if (requestCode == 1024) {
                final SearchResponse newResponse = (SearchResponse)
                        data.getSerializableExtra("filtratedSearhcResponseUUID");
                final FilterState returnFilter = (FilterState) data.getSerializableExtra("filterStateHolderTo");
                final FilterState backFilter = (FilterState) data.getSerializableExtra("filterStateHolderBack");

                // The panel is closed so that the outbound list is on screen when the filtered
                // results arrive.
                if (slidingLayout.getPanelState() == PanelState.EXPANDED
                        || slidingLayout.getPanelState() == PanelState.ANCHORED) {
                    slidingLayout.setPanelState(PanelState.COLLAPSED);
                }

                // Direct-only needs the outbound changes to be exactly [0] and, with return
                // tickets, the return changes too. [0] with [0,1] gives false. One-way searches
                // never read backFilter, which may be null.
                boolean directOnly = false;

                if (returnFilter.getChanges().size() == 1 && returnFilter.getChanges().get(0) == 0) {
                    if (!searchResponse.hasReturnTickets()) {
                        directOnly = true;
                    } else {
                        directOnly = backFilter.getChanges().size() == 1 && backFilter.getChanges().get(0) == 0;
                    }
                }

                // Tab position 1 is used for direct-only and position 0 otherwise, and only while
                // the tabs are visible.
                if (tabLayout.getVisibility() == View.VISIBLE) {
                    if (directOnly) {
                        tabLayout.getTabAt(1).e();
                    } else {
                        tabLayout.getTabAt(0).e();
                    }
                }

                // With return tickets, filters count as active when either leg is active; one-way
                // searches look only at the outbound state. The assignment of true just below is
                // always overwritten by this branch.
                searchChanged = isResultsChanged(newResponse);
                filtersActive = true;

                if (searchResponse.hasReturnTickets()) {
                    if (!returnFilter.isActive() && !backFilter.isActive()) {
                        filtersActive = false;
                    } else {
                        filtersActive = true;
                    }
                } else {
                    if (returnFilter.isActive()) {
                        filtersActive = true;
                    } else {
                        filtersActive = false;
                    }
                }

                // The icons can be null here because onActivityResult runs before onResume, after
                // onPause released them.
                if (filterIconOn == null) {
                    filterIconOn = VectorDrawableCompat.create(getResources(), R.drawable.ic_filter_new_turned_on, null);
                }
                if (filterIconOff == null) {
                    filterIconOff = VectorDrawableCompat.create(getResources(), R.drawable.ic_filter_new, null);
                }

                if (searchChanged || filtersActive) {
                    filterSortButton.setImageDrawable(filterIconOn);
                } else {
                    filterSortButton.setImageDrawable(filterIconOff);
                }

                // The returned states replace the old ones, keeping outbound at 0 and return at 1
                // for the next openFilters call.
                filterHolders.clear();
                filterHolders.add(returnFilter);
                if (backFilter != null) {
                    filterHolders.add(backFilter);
                }
                // Only the outbound list gets the filtered response; the return list is refilled
                // on the next outbound choice.
                flightsFragment.applyFilteredResponse(newResponse, filtersActive);

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only counts are compared: back flight counts for searches with return tickets, flight list
     * sizes otherwise. 42 against 17 gives true, while equal counts with different flights give
     * false. The initial true is always overwritten.
     */
    private boolean isResultsChanged(final SearchResponse newResponse) {
        boolean searchHasChanged = true;

        if (searchResponse.hasReturnTickets()) {
            searchHasChanged = searchResponse.getBackFlightsCount() != newResponse.getBackFlightsCount();
        } else {
            searchHasChanged = searchResponse.getFlights().size() != newResponse.getFlights().size();
        }

        return searchHasChanged;
    }

    @Override
    public void onBackPressed() {
        // The first press closes any open panel; a press with the panel collapsed tracks the event
        // and finishes.
        if (slidingLayout.getPanelState() != PanelState.COLLAPSED) {
            slidingLayout.setPanelState(PanelState.COLLAPSED);
        } else {
            trackEvent("SearchResults", "SearchResultsActivity", "Back");
            finish();
        }
    }

    /**
     * Updates the return list first, then the outbound one, with the current tab mode. It then
     * compares the outbound fragment's current response with the original. The filter icon turns
     * on for the DIRECT tab or when the counts differ.
     */
    @Override
    public void a(TabLayout.Tab tab) {
        final TabMode tabMode = getSelectedTab();
        updateFragment(backFragment, tabMode);
        updateFragment(flightsFragment, tabMode);

        searchChanged = isResultsChanged(flightsFragment.getSearchResponse());

        if (tabMode == TabMode.DIRECT || searchChanged) {
            filterSortButton.setImageDrawable(filterIconOn);
        } else {
            filterSortButton.setImageDrawable(filterIconOff);
        }
    }

    @Override
    public void b(TabLayout.Tab tab) {
    }

    @Override
    public void c(TabLayout.Tab tab) {
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        // Collapsed gives the top list the full container height and clears its selection.
        // Expanded gives it half, so 1200 becomes 600, and re-applies selectedFlight. Other states
        // change nothing.
        if (newState == PanelState.COLLAPSED) {

            final int topViewHeight = getContainerHeight();
            toContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topViewHeight));
            flightsFragment.onPanelCollapsed();
            flightsFragment.resetSelection();
        } else if (newState == PanelState.EXPANDED) {

            final int topViewHeight = getContainerHeight() / 2;
            toContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topViewHeight));
            flightsFragment.onPanelExpanded();
            flightsFragment.setSelectedFlight(selectedFlight);
        }
    }


    /**
     * ALL matches tab position 0 and DIRECT position 1, as getSelectedTab maps them.
     */
    public enum TabMode {
        ALL,
        DIRECT
    }

    // Hands the search over to this activity; each value can be taken only once.
    public enum PendingSearch {
        /**
         * The single constant holds the pair for the whole process and shares it with every
         * instance of this activity.
         */
        INSTANCE;

        private SearchRequest request;
        private SearchResponse response;

        public static boolean isPending() {
            // Both values must be set; after readIntent takes them, this returns false until store
            // is called again.
            return INSTANCE.request != null && INSTANCE.response != null;
        }

        public static void store(final SearchRequest request, final SearchResponse response) {
            // Overwrites any pair that was never taken.
            INSTANCE.request = request;
            INSTANCE.response = response;
        }

        /**
         * Returns the request and clears it, so a second take gives null.
         */
        public static SearchRequest takeRequest() {
            final SearchRequest result = INSTANCE.request;
            INSTANCE.request = null;
            return result;
        }

        public static SearchResponse takeResponse() {
            final SearchResponse result = INSTANCE.response;
            INSTANCE.response = null;
            return result;
        }
    }
}
