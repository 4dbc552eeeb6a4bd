/*
 * Shows a table of extra fares for the cabin type given in the "tariffCabinType" extra. onCreate
 * binds the views, sets up the toolbar, reads the cabin type and starts loader 1, which fetches a
 * rules text through FromRulesLoader. onLoadFinished then shows an error message, or parses the
 * response's raw HTML field as JSON into a TableFromRulesResponse and adds a TariffTableView for
 * it. The cabin type must be read before the loader starts, because onCreateLoader picks the rules
 * key from it.
 */
package ru.zenvinex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ru.zenvinex.R;
import ru.zenvinex.booking.model.text.FromRulesRequest;
import ru.zenvinex.booking.model.text.FromRulesResponse;
import ru.zenvinex.booking.model.text.TableFromRulesResponse;
import ru.zenvinex.booking.results.BookingResult;
import ru.zenvinex.loaders.FromRulesLoader;
import ru.zenvinex.util.errors.ErrorMessages;
import ru.zenvinex.views.TariffTableView;

/**
 * The callbacks are untyped, so onLoadFinished receives an Object and casts it to the Pair the
 * loader produces.
 */
public class S7TariffActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    private static final String WEBVIEW_ENCODING = "utf-8";
    private static final String WEBVIEW_MIME_TYPE = "text/html";

    private Toolbar toolbar;
    private TextView errorView;
    private ProgressBar progressBar;
    /**
     * The value is read from the intent before the loader starts, and it decides which rules key
     * is requested.
     */
    private String cabinType;
    private FromRulesResponse rulesResponse;
    private TableLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s7_tariffs);
        bindViews();
        setupActionBar();
        readIntent();
        startRulesLoader();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        container = (TableLayout) findViewById(R.id.tlContainer);
        errorView = (TextView) findViewById(R.id.tvTextError);
        progressBar = (ProgressBar) findViewById(R.id.pbText);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_activity_s7_tariffs));
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("tariffCabinType")) {
            cabinType = intent.getStringExtra("tariffCabinType");
        }
    }

    /**
     * Destroying loader 1 first makes initLoader build a new loader from the current cabinType
     * instead of reusing a cached one, and forceLoad starts the fetch at once.
     */
    private void startRulesLoader() {
        getSupportLoaderManager().destroyLoader(1);
        getSupportLoaderManager().initLoader(1, null, this);
        getSupportLoaderManager().getLoader(1).forceLoad();
    }

    @Override
    public Loader<Pair<BookingResult, Exception>> onCreateLoader(final int id, Bundle args) {
        Loader<Pair<BookingResult, Exception>> resultLoader = null;
        switch (id) {
            case 1:
                // "C" requests the business extra-fares key and "Y" the general one.
                switch (cabinType) {
                    case "C":
                        resultLoader =
                                new FromRulesLoader(this, new FromRulesRequest("s7_about_business_additional_fares"));
                        break;
                    case "Y":
                        resultLoader =
                                new FromRulesLoader(this, new FromRulesRequest("s7_about_additional_fares"));
                        break;
                }
                break;
        }
        return resultLoader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object object) {
        Pair<BookingResult, Exception> pair = (Pair<BookingResult, Exception>) object;

        // A null result counts as failure: the exception's message is shown when there is one, and
        // the generic tariffs failure text otherwise.
        if (pair.first == null) {
            progressBar.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            if (pair.second != null) {
                pair.second.printStackTrace();
                errorView.setText(ErrorMessages.getErrorMessage(getResources(), pair.second));
            } else {
                errorView.setText(getString(R.string.about_s7_tariffs_fail));
            }
        } else {
            switch (loader.getId()) {
                case 1:
                    progressBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);

                    // The raw HTML field carries JSON here, which Gson maps onto the table model
                    // using a date pattern with a zone offset.
                    rulesResponse = (FromRulesResponse) pair.first;
                    String htmlCode = rulesResponse.getRawHtml();
                    Gson gson =
                            new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ").create();
                    TableFromRulesResponse rules =
                            gson.fromJson(htmlCode, TableFromRulesResponse.class);
                    TariffTableView table = new TariffTableView(this, rules, null);
                    // Each successful load appends one table to the container, which is not
                    // cleared beforehand.
                    container.addView(table);

                    break;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        int itemId = item.getItemId();
        // The toolbar's up arrow acts like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
