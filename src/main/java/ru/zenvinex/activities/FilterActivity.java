/*
 * Shows filter pages for a flight search response and returns the filtered response and the
 * outbound and return filter states. The response arrives through PendingResponseHolder and
 * earlier filter states through an intent extra. Both are handed to the pager adapter together
 * with a FilterObservable. The activity observes that object and, on each update, keeps the latest
 * filtered response and states and refreshes the flight count and minimum price. The Done button
 * returns them; pausing asks the adapter to save its state.
 */
package ru.zenvinex.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import ru.zenvinex.R;
import ru.zenvinex.adapters.FilterPagerAdapter;
import ru.zenvinex.booking.model.search.SearchResponse;
import ru.zenvinex.booking.model.search.TicketsFlight;
import ru.zenvinex.util.filtering.FilterObservable;
import ru.zenvinex.util.filtering.FilterState;
import ru.zenvinex.util.fonts.FontUtils;
import ru.zenvinex.util.formatting.PriceFormatter;
import ru.zenvinex.util.spans.CustomTypefaceSpan;

public class FilterActivity extends BaseActivity implements View.OnClickListener, Observer {

    //Views
    private TextView suitableFlightsQuantityView;
    private TextView minPriceView;
    private TextView setFilterButton;

    private ViewPager viewPager;

    //Variables
    private SearchResponse searchResponse;
    /**
     * Stays null until the first filter update arrives. While null, Done leaves through
     * onBackPressed.
     */
    private SearchResponse filteredResponse;

    private ArrayList<FilterState> filterHolders;
    private FilterState filterStateTo;
    private FilterState filterStateBack;

    private Typeface boldTypeface;
    private Typeface regularTypeface;

    private FilterObservable filterObservable;

    /**
     * Holds the count from the last showResponse call, for the full response first and then for
     * each filtered one.
     */
    private int flightsCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        boldTypeface = FontUtils.getBoldTypeface(getResources());
        regularTypeface = FontUtils.getRegularTypeface(getResources());
        initViews();
        setupActionBar();
        readIntentExtras();
        setupViewPager();
    }

    @Override
    protected void onPause() {
        ((FilterPagerAdapter)viewPager.getAdapter()).saveState();
        super.onPause();
    }

    private void initViews() {
        minPriceView = (TextView) findViewById(R.id.tvMinPrice);
        suitableFlightsQuantityView = (TextView) findViewById(R.id.tvSuitableFlightsQuantity);
        setFilterButton = (TextView) findViewById(R.id.tvSetFilter);
        setFilterButton.setTypeface(FontUtils.getRegularTypeface(getResources()));
        setFilterButton.setOnClickListener(this);
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_window);
            actionBar.setTitle("");
        }
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        final String SER_KEY = "filterHolderArray";

        // Taking the response empties the holder, so it is read once. showResponse and
        // setupViewPager below need it to be present.
        if (PendingResponseHolder.hasPendingResponse()) {
            searchResponse = PendingResponseHolder.takePendingResponse();
        }
        if (intent.hasExtra(SER_KEY) &&  intent.getSerializableExtra(SER_KEY) != null) {
            filterHolders = (ArrayList<FilterState>) intent.getSerializableExtra(SER_KEY);
        }
        // A missing extra gives an empty state list, so the adapter always receives a non-null
        // list.
        if (filterHolders == null) {
            filterHolders = new ArrayList<>();
        }
        showResponse(searchResponse);
    }

    public void showResponse(SearchResponse searchResponse) {
        int flightsCount = countFlights(searchResponse);
        this.flightsCount = flightsCount;
        // With return tickets, the price shown is the return minimum; otherwise it is the outbound
        // minimum.
        int minimumPrices = searchResponse.hasReturnTickets() ?
                searchResponse.getMinPriceBack() : searchResponse.getMinPriceTo();
        showFlightsCount(flightsCount);
        showMinPrice(minimumPrices);
    }

    private int countFlights(final SearchResponse searchResponse) {
        int count = 0;
        // With return tickets, each return option of each outbound flight counts. Outbound flights
        // with 2, 0 and 4 return options give 6. Otherwise the number of outbound flights is used.
        if (searchResponse.hasReturnTickets()) {
            count = 0;
            for (TicketsFlight flight : searchResponse.getFlights()) {
                count += flight.getFlightsBackList().size();
            }
        } else {
            count = searchResponse.getFlights().size();
        }
        return count;
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        filterObservable = new FilterObservable();
        // This activity registers as observer before the adapter gets the observable, so no filter
        // change made by the pages is missed.
        filterObservable.addObserver(this);
        viewPager.setAdapter(new FilterPagerAdapter(getSupportFragmentManager(), this,
                searchResponse, filterHolders, filterObservable));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabFilter);
        // One-way results have a single page, so the tabs are hidden rather than linked to the
        // pager.
        if (!searchResponse.hasReturnTickets()) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Records leaving without applying filters. Done also ends up here when no filter update
        // arrived.
        trackEvent("ResultFilters", "FilterActivity", "BackWithoutSaving");
        super.onBackPressed();
    }

    private void showFlightsCount(int count) {
        // The count selects the plural form and fills its placeholder.
        String fcountStr = getResources().getQuantityString(R.plurals.plurals_flightsCountFilter, count, count);
        StringBuilder sb = new StringBuilder(fcountStr);
        sb.append(",");
        suitableFlightsQuantityView.setText(sb.toString());
        suitableFlightsQuantityView.setTypeface(regularTypeface);
    }

    public void showMinPrice(int minPrice) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getString(R.string.str_from));
        ssb.append(" ");
        ssb.append(PriceFormatter.format(minPrice));
        ssb.append(" b");
        int lLen = ssb.length();
        // The bold span covers only the final "b". The regular span runs from 0 to length minus 2.
        // For a 10-character text, bold covers index 9 and regular covers 0 to 7, leaving the
        // space at index 8 without a span.
        ssb.setSpan(new CustomTypefaceSpan("", boldTypeface),
                lLen-1,lLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new CustomTypefaceSpan("", regularTypeface),
                0, lLen-2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        minPriceView.setText(ssb);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof FilterObservable) {
            // The notification argument, not the observable itself, is read as the
            // FilterObservable, so notifiers must pass it as data.
            FilterObservable filterObservable = (FilterObservable) data;
            filteredResponse = filterObservable.getFilteredResponse();
            filterStateTo = filterObservable.getFilterStateTo();
            filterStateBack = filterObservable.getFilterStateBack();
            showResponse(filteredResponse);
        }
    }

    private void returnFilteredResult() {
        Intent returnIntent = new Intent();
        if (filteredResponse == null) {
            onBackPressed();
        } else {
            // The filtered response and both filter states go back under these exact keys, spelled
            // as they are here.
            returnIntent.putExtra("filtratedSearhcResponseUUID", filteredResponse);
            returnIntent.putExtra("filterStateHolderTo", filterStateTo);
            returnIntent.putExtra("filterStateHolderBack", filterStateBack);
        }
        this.setResult(Activity.RESULT_OK, returnIntent);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // Only the Done view is registered with this listener.
        switch (v.getId()) {
            case R.id.tvSetFilter:
                trackEvent("ResultFilters", "FilterActivity", "Done");
                returnFilteredResult();
                break;
        }
    }

    // Passes a search response to this activity; taking it clears the holder.
    public enum PendingResponseHolder {

        INSTANCE;

        /**
         * Held in the enum constant, so the reference lives for the whole process and is shared by
         * every caller.
         */
        private SearchResponse pendingResponse;

        public static boolean hasPendingResponse() {
            return INSTANCE.pendingResponse != null;
        }

        public static void setPendingResponse(SearchResponse response) {
            INSTANCE.pendingResponse = response;
        }

        /**
         * Returns the response and clears the slot in one step, so a second call gives null.
         */
        public static SearchResponse takePendingResponse() {
            SearchResponse response = INSTANCE.pendingResponse;
            INSTANCE.pendingResponse = null;
            return response;
        }
    }
}
