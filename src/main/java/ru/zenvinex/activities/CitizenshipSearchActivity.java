/*
 * Country picker that returns the chosen country to its caller. The mutable countries list feeds
 * the RecyclerView; filterCountries and resetCountries rewrite it in place, then notify the
 * adapter. Queries come from the toolbar SearchView as the user types or submits, or from a search
 * intent delivered to onNewIntent. Tapping a row puts the name, its code and the incoming index
 * into the result and finishes the activity.
 */
package ru.zenvinex.activities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import ru.zenvinex.R;
import ru.zenvinex.adapters.CountryAdapter;
import ru.zenvinex.adapters.CountryAdapterCallbacks;
import ru.zenvinex.util.CountryUtil;

public class CitizenshipSearchActivity extends BaseActivity {

    private EditText searchEditText;
    /**
     * Click positions are looked up in this list, so after filtering, position 0 means the first
     * match, not the first country overall.
     */
    ArrayList<String> countries = new ArrayList<>();
    CountryAdapter adapter;
    /**
     * Taken from the caller and returned unchanged in the result; it is 0 if the extra is missing.
     */
    private int countryIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_citizen_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        countryIndex = getIntent().getIntExtra("countryIndex", 0);

        RecyclerView countriesLV = (RecyclerView) findViewById(R.id.city_search_lv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        countriesLV.setLayoutManager(layoutManager);
        countriesLV.setItemAnimator(new DefaultItemAnimator());
        searchEditText = (EditText) findViewById(R.id.toolbar_et);
        CountryAdapterCallbacks.OnItemClickListener onItemClickListener = new CountryAdapterCallbacks.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // Both the name and the code come from the currently filtered list at this
                // position.
                CitizenshipSearchActivity.this.returnResult(countries.get(position), CountryUtil.getCountryCode(countries.get(position)));
            }
        };

        countries.addAll(CountryUtil.getCountryNames());
        adapter = new CountryAdapter(countries, onItemClickListener);
        countriesLV.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_citizenship, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = null;
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            // Links the view to this activity's searchable configuration, so a submitted search
            // can also arrive as an ACTION_SEARCH intent.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        // Filters on every keystroke and on submit; returning true marks each event as handled, so
        // SearchView runs no default action.
        SearchView.OnQueryTextListener textListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                filterCountries(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                filterCountries(query);
                return true;
            }
        };
        if (searchView != null) {
            searchView.setOnQueryTextListener(textListener);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only search intents filter the list; other new intents are ignored, and getIntent still
        // returns the original intent because setIntent is not called.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            filterCountries(query);
        }
    }

    /**
     * Case-insensitive prefix match: for example, "ge" would keep "Germany" but not "Algeria". A
     * null query is ignored, and an empty one restores the full list.
     */
    private void filterCountries(String query) {
        if (query != null) {
            if (query.length() < 1) {
                resetCountries();
            } else {
                // Each filter starts from the full name list, so both narrowing and widening the
                // query work.
                ArrayList<String> countriesCountry = CountryUtil.getCountryNames();
                ArrayList<String> filteredCountries = new ArrayList<>();
                for (int i = 0; i < countriesCountry.size(); i++) {
                    String country = countriesCountry.get(i);
                    if (country.toUpperCase().startsWith(query.toUpperCase())) {
                        filteredCountries.add(country);
                    }
                }
                // The list is cleared and refilled in place before notifyDataSetChanged, so the
                // rows shown match the new contents.
                countries.clear();
                countries.addAll(filteredCountries);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void resetCountries() {
        countries.clear();
        countries.addAll(CountryUtil.getCountryNames());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes with RESULT_OK; leaving by back or up instead gives the default RESULT_CANCELED
     * with no data.
     */
    private void returnResult(String countryName, String countryCode) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("countryName", countryName);
        returnIntent.putExtra("countryCode", countryCode);
        returnIntent.putExtra("countryIndex", countryIndex);

        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
