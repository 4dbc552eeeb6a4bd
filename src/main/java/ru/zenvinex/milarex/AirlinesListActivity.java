/*
 * Shows the airlines passed under "airlinesMap" in a vertical RecyclerView and returns the tapped
 * airline's code, name and alliance to the caller with RESULT_OK; the up arrow just closes the
 * screen.
 */
package ru.zenvinex.milarex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import java.util.HashMap;

import ru.zenvinex.R;
import ru.zenvinex.activities.BaseActivity;
import ru.zenvinex.booking.model.Airline;

public class AirlinesListActivity extends BaseActivity {

    private RecyclerView rvAirlinesList;
    private AirlinesAdapter adapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airlines_list_activity);

        // Получение авиакомпаний
        HashMap<String, Airline> tempAirlinesMap = new HashMap<>();
        Intent activityIntent = getIntent();
        // Without the extra, the adapter gets an empty map and the list shows nothing.
        if (activityIntent.getSerializableExtra("airlinesMap") != null) {
            tempAirlinesMap = (HashMap<String, Airline>) activityIntent.getSerializableExtra("airlinesMap");
        }

        Toolbar tbAirlinesList = (Toolbar) findViewById(R.id.tbAirlinesList);
        setSupportActionBar(tbAirlinesList);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.aviaCompany));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rvAirlinesList = (RecyclerView) findViewById(R.id.rvAirlinesList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAirlinesList.setLayoutManager(mLayoutManager);
        rvAirlinesList.setItemAnimator(new DefaultItemAnimator());

        // The adapter calls back with the row position and the airline's code, name and alliance;
        // only the last three are used.
        adapter = new AirlinesAdapter(tempAirlinesMap, this::onAirlineClick);
        rvAirlinesList.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = true;
                // Finishing without setResult leaves the caller with RESULT_CANCELED, so it keeps
                // its previous airline.
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    void onAirlineClick(@SuppressWarnings("unused") final View caller, @SuppressWarnings("unused") final int position, final String airlineCode, final String airlineName, final String airlineAlliance) {
        returnAirline(airlineCode, airlineName, airlineAlliance);
    }

    private void returnAirline(final String airlineCode, final String airlineName, final String airlineAlliance) {
        final Intent i = new Intent();
        // These keys are the ones TelmeRoActivity reads in onActivityResult for request 22.
        i.putExtra("airlineCode", airlineCode);
        i.putExtra("airlineName", airlineName);
        i.putExtra("airlineAlliance", airlineAlliance);

        setResult(Activity.RESULT_OK, i);
        finish();
    }

}
