/*
 * Builds an itinerary screen. On creation it binds the toolbar and container, enables the up
 * button with a title, reads an optional serialized ticket response from the launching intent, and
 * puts one ItineraryView built from it into the container.
 */
package ru.zenvinex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import ru.zenvinex.R;
import ru.zenvinex.booking.model.BaseTicketResponse;
import ru.zenvinex.views.ItineraryView;
import ru.zenvinex.views.adapters.ItineraryAdapter;

public class ItineraryActivity extends BaseActivity {
    private Toolbar toolbar;
    private LinearLayout container;

    /**
     * Stays null if the intent has no "baseTicketResponse" extra, and is then passed to
     * ItineraryView as null.
     */
    private BaseTicketResponse ticketResponse;

    private ItineraryAdapter adapter;
    private ItineraryView itineraryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itinenary);
        initViews();
        setupActionBar();
        // Must run before the view is built, because the ticket response goes into its
        // constructor.
        readIntent();
        adapter = new ItineraryAdapter(this);
        itineraryView = new ItineraryView(this, adapter, ticketResponse);
        // Emptying first leaves the container holding just this itinerary view.
        container.removeAllViews();
        container.addView(itineraryView);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tbItinerary);
        container = (LinearLayout) findViewById(R.id.llItineraryContainer);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        if(bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle(getString(R.string.itinerary));
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        if(intent.hasExtra("baseTicketResponse"))
            ticketResponse = (BaseTicketResponse)intent.getSerializableExtra("baseTicketResponse");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the super call still runs afterward.
        if(item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
