/*
 * Lists the account's saved passengers and hands a choice back to the calling screen through the
 * activity result. Intent flags set the mode. onPassengerClick returns one passenger together with
 * the caller's newPassViewNumber, while onPassengerChecked builds a checked set that the Ready
 * action returns, and Ready is shown only in fromButton mode. The list comes from the AccountStore
 * cache when one exists; otherwise PassengersLoader fetches it, and showLoadResult both displays
 * it and writes it into the cache. The passengers field is the list handed to the adapter, so each
 * refresh refills it in place and then notifies the adapter.
 */
package ru.zenvinex.activities;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import ru.zenvinex.R;
import ru.zenvinex.account.model.account_get.Passenger;
import ru.zenvinex.account.model.passengers_all.PassengersAllRequest;
import ru.zenvinex.account.model.passengers_all.PassengersAllResponse;
import ru.zenvinex.adapters.PassengerAdapter;
import ru.zenvinex.loaders.PassengersLoader;
import ru.zenvinex.util.account.AccountStore;
import ru.zenvinex.util.errors.ErrorMessages;
import ru.zenvinex.util.fonts.FontUtils;

public class NotebookActivity extends BaseActivity implements LoaderManager.LoaderCallbacks{
    /**
     * Used when creating the loader, when fetching it for forceLoad, and in showLoadResult to
     * check that a result belongs to this loader.
     */
    private final int loaderId = 1;
    private TextView readyTextView;
    private TextView cancelTextView;
    FrameLayout passengersContainer;
    LinearLayout emptyLayout;
    View errorLayout;
    View progressBar;
    RecyclerView recyclerView;
    private PassengerAdapter adapter;
    ArrayList<Passenger> passengers = new ArrayList<>();
    /**
     * False unless the fromButton flag is set; that check runs after the fromLogo one, so with
     * both flags set select mode wins.
     */
    private boolean selectMode;
    /**
     * Read from the intent only in the fromLogo case and 0 otherwise; returnPassenger copies it
     * unchanged into the result intent.
     */
    private int newPassViewNumber;
    private PassengersAllRequest passengersRequest;
    /**
     * Holds the passengers ticked in select mode. Because it is a HashSet, checking the same
     * passenger twice keeps one entry. The set itself goes into the result intent as a
     * Serializable extra.
     */
    HashSet<Passenger> checkedPassengers = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notebook_activity);

        Intent intent = getIntent();
        String accountToken = intent.getStringExtra("accountToken");
        /**Условия для того, чтобы различать, откуда пришли в блокнот*/
        if (intent.getBooleanExtra("fromLogo",false)) {
            selectMode = false;
            newPassViewNumber = intent.getIntExtra("newPassViewNumber", 0);
        }
        if (intent.getBooleanExtra("fromButton",false)) {
            selectMode = true;
        }

        // Must be built before initLoader below, because onCreateLoader passes this request to
        // PassengersLoader.
        passengersRequest = new PassengersAllRequest(accountToken);

        Toolbar toolbar = findViewById(R.id.tbNotebook);

        readyTextView = toolbar.findViewById(R.id.tvReadyTbNotebook);
        readyTextView.setTypeface(FontUtils.getToolbarTypeface(getResources()));
        readyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing checked the activity finishes without setResult, so the caller
                // receives RESULT_CANCELED and no data.
                if (!checkedPassengers.isEmpty()) {
                    Intent i = new Intent();
                    i.putExtra("passengersChecked", checkedPassengers);
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    finish();
                }
            }
        });
        // Ready is shown under the same fromButton condition that turns select mode on.
        if (getIntent().getBooleanExtra("fromButton", false)) readyTextView.setVisibility(View.VISIBLE);
        else readyTextView.setVisibility(View.GONE);
        cancelTextView = toolbar.findViewById(R.id.tvCancelTbNotebook);
        cancelTextView.setTypeface(FontUtils.getToolbarTypeface(getResources()));

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) toolbar.setTitle(getString(R.string.notebook));

        errorLayout = findViewById(R.id.view_error_layout);
        progressBar = findViewById(R.id.progressbar);

        recyclerView = (RecyclerView) findViewById(R.id.lvNotebook);
        emptyLayout = (LinearLayout)findViewById(R.id.llEmptyNotebook);
        passengersContainer = (FrameLayout)findViewById(R.id.flNotebook);

        // используем linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // используем анимацию по умолчанию
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        PassengerAdapter.OnPassengerClickListener clickListener = new PassengerAdapter.OnPassengerClickListener() {
            @Override
            public void onPassengerClick(View v, int pos) {

                // pos indexes the passengers field, the same list the adapter was built with.
                Passenger passenger = passengers.get(pos);
                returnPassenger(passenger);
            }

            @Override
            public void onPassengerChecked(View v, int pos, boolean isChecked) {
                // Unchecking removes the passenger only if it is present, so unchecking a row that
                // was never recorded leaves the set unchanged.
                if (isChecked) {
                    checkedPassengers.add(passengers.get(pos));
                } else {
                    if (checkedPassengers.contains(passengers.get(pos)))
                        checkedPassengers.remove(passengers.get(pos));
                }
            }
        };
        adapter = new PassengerAdapter(passengers, clickListener );
        adapter.setSelectMode(selectMode);

        recyclerView.setAdapter(adapter);

        // initLoader has to run before getLoader further down; with no loader registered for
        // loaderId, getLoader would return null.
        getLoaderManager().initLoader(loaderId, null, this);

        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);

        // A cached list, even an empty one, is shown at once and no load is started. Only a null
        // cache shows the progress bar and calls forceLoad.
        if (AccountStore.getInstance().getPassengers() != null) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            updatePassengers(AccountStore.getInstance().getPassengers());
        } else {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            getLoaderManager().getLoader(loaderId).forceLoad();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.cancel_notebook:
                finish();
                return true;
            case R.id.readyNotebook:
                if (!checkedPassengers.isEmpty()) {
                    Intent i = new Intent();
                    i.putExtra("passengersChecked", checkedPassengers);
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    finish();
                }
                return super.onOptionsItemSelected(item);

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void returnPassenger(Passenger passenger) {
        Intent i = new Intent();
        i.putExtra("newPassViewNumber", newPassViewNumber);
        i.putExtra("passenger", passenger);
        setResult(RESULT_OK, i);
        finish();
    }

    private void updatePassengers(ArrayList<Passenger> passengers) {
        // The list is cleared and refilled rather than replaced, so the object handed to the
        // adapter is the one that changes.
        this.passengers.clear();
        this.passengers.addAll(passengers);
        // An empty result swaps the list container for the empty-state layout. A non-empty result
        // leaves visibility as the callers set it.
        if (passengers.size() == 0){
            passengersContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public Loader<Pair<PassengersAllResponse, Exception>> onCreateLoader(int id, Bundle args) {
        return new PassengersLoader(this,  passengersRequest);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        showLoadResult(loader, (Pair<PassengersAllResponse, Exception>)data);
    }

    public void showLoadResult(final Loader<Pair<PassengersAllResponse, Exception>> loader, Pair<PassengersAllResponse, Exception> resultPair)
    {
        progressBar.setVisibility(View.GONE);
        // Success needs both the matching loader id and a non-null response; anything else
        // replaces the list with the error layout.
        if (loader.getId() == loaderId && resultPair.first != null) {

            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            updatePassengers(resultPair.first.getPassengersList());
            // Caching the list lets a later onCreate skip the load and show the list straight from
            // AccountStore.
            AccountStore.getInstance().setPassengers(resultPair.first.getPassengersList());
        } else {
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);

            // The description text is replaced only when an exception came back. A null response
            // without an exception shows the layout's existing text.
            if (resultPair.second != null)
            {
                resultPair.second.printStackTrace();
                ((TextView)errorLayout.findViewById(R.id.view_error_description)).setText(ErrorMessages.getErrorMessage(getResources(), resultPair.second));
            }
        }
    }
    @Override
    public void onLoaderReset(Loader loader) {
        loader.reset();
    }
}
