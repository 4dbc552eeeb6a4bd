/*
 * Lets the user pick a city or airport suggestion and hands it back to the calling activity as its
 * result. Typing two or more characters feeds the query to a SuggestionLoader, whose results fill
 * the RecyclerView. An empty field shows a pane with recent picks and with nearest entries built
 * from a single location fix. On each start the activity checks location providers and the
 * fine-location permission, then either asks for the permission, shows a "turn on location" row,
 * or requests one fix. Shared-preference flags remember earlier denials and decide where a tap on
 * that row leads.
 */
package ru.zenvinex.activities;

import android.Manifest;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import ru.zenvinex.R;
import ru.zenvinex.adapters.SuggestionAdapter;
import ru.zenvinex.adapters.SuggestionClickHandler;
import ru.zenvinex.loaders.SuggestionLoader;
import ru.zenvinex.util.recent.RecentSuggestionsStore;
import ru.zenvinex.util.filtering.SuggestionSorter;
import ru.zenvinex.util.fonts.FontUtils;
import ru.zenvinex.util.suggestion.BaseSuggestion;
import ru.zenvinex.util.suggestion.SuggestionNew;
import ru.zenvinex.views.SuggestionItemView;

/**
 * Acts as the loader callback for suggestion searches and as the listener for one-shot location
 * fixes.
 */
public class CitySearchActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks, LocationListener {

    /**
     * Names the shared-preferences file that holds the two permission flags below.
     */
    private static final String PERMISSION_PREFS = "prefsPerms";
    /**
     * Set when a denial came with the system's "don't ask again" state, detected on API 23 and
     * above.
     */
    private static final String USER_CHECK_NEVER_ASK = "userCheckNeverAskAgain";
    /**
     * Set on any denial of the location permission; while true, updateLocationState stops
     * requesting it.
     */
    private static final String USER_DENIED_LOCATION_PERMISSION = "userDeniedLocationPermission";

    /**
     * Being a final constant, this id can serve as a case label in onCreateLoader.
     */
    private final int loaderId = 1;
    private EditText searchEditText;
    private RecyclerView resultsList;

    private SuggestionClickHandler.OnItemClickListener suggestionClickListener;
    private SuggestionAdapter suggestionAdapter;
    /**
     * Backs the results adapter and is indexed by item position in the click listener. It is
     * filled by recent picks at creation and replaced by loader results, so all writers share one
     * list.
     */
    ArrayList<BaseSuggestion> suggestions = new ArrayList<>();
    private ProgressBar progressBar;

    RecentSuggestionsStore recentStore;

    private ScrollView lastSeenContainer;
    private LinearLayout nearestAirportsContainer;
    private LinearLayout nearestContainer;
    private LinearLayout recentAirportsContainer;
    private View delimiter;
    private TextView locationProgress;
    private TextView nearestHeader;
    private TextView recentHeader;
    private TextView locationTurnHeader;
    private LinearLayout turnOnLocationContainer;

    private LocationManager locationManager;
    private Location lastLocation;
    /**
     * True only when the permission is granted but no usable provider is enabled; it makes the
     * location row open the system location settings.
     */
    private boolean locationServicesDisabled;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader always yields a pair of suggestion list and exception, so the unchecked cast
        // matches what SuggestionLoader delivers.
        onSuggestionsLoaded(loader, (Pair<ArrayList<BaseSuggestion>, Exception>) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_search);
        // The loader is created here with no query; startSearch later fetches it by the same id
        // and sets the query.
        getLoaderManager().initLoader(loaderId, null, this);

        recentStore = new RecentSuggestionsStore(getApplicationContext());
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        // Views must exist before the listeners, adapter and panes below touch them.
        initViews();
        setupActionBar();
        setupListeners();
        setupSuggestionAdapter();
        // An empty field is the starting state, so the recent/nearest pane is shown in place of
        // the results list.
        showLastSeen(true);
        showRecentSuggestions();

        if (lastLocation != null) {
            showNearestCities(SuggestionNew.getInstance(this).getNearestCities150and800(lastLocation));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A permission granted outside the app, for example in system settings, clears both stored
        // denial flags, so later taps and checks treat the user as not having refused.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            SharedPreferences sharedPrefs = this.getSharedPreferences(PERMISSION_PREFS, MODE_PRIVATE);
            sharedPrefs.edit().putBoolean(USER_DENIED_LOCATION_PERMISSION, false).apply();
            sharedPrefs.edit().putBoolean(USER_CHECK_NEVER_ASK, false).apply();
        }
        // Runs on every start, so returning from settings re-evaluates providers and permission.
        updateLocationState();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressWarnings({"MissingPermission"})
    @Override
    protected void onStop() {
        // The single-fix request is made again by updateLocationState in onStart.
        locationManager.removeUpdates(this);
        super.onStop();
    }

//**INIT*******************************************************************************************/

    private void initViews() {
        turnOnLocationContainer = (LinearLayout) findViewById(R.id.llTurnOnLocation);
        locationTurnHeader = (TextView) findViewById(R.id.tvLocationTurnHeader);
        locationTurnHeader.setTypeface(FontUtils.getRegularTypeface(getResources()));

        lastSeenContainer = (ScrollView) findViewById(R.id.svLastSeenContainer);
        nearestAirportsContainer = (LinearLayout) findViewById(R.id.llNearestAirportsContainer);
        nearestContainer = (LinearLayout) findViewById(R.id.llNearest);
        recentAirportsContainer = (LinearLayout) findViewById(R.id.llRecentAirportsContainer);
        delimiter = findViewById(R.id.vDelimiter);
        locationProgress = (TextView) findViewById(R.id.tvLocationProgress);

        nearestHeader = (TextView) findViewById(R.id.tvNearestHeader);
        nearestHeader.setTypeface(FontUtils.getRegularTypeface(getResources()));
        recentHeader = (TextView) findViewById(R.id.tvRecentHeader);
        recentHeader.setTypeface(FontUtils.getRegularTypeface(getResources()));

        resultsList = (RecyclerView) findViewById(R.id.city_search_lv);

        progressBar = (ProgressBar) findViewById(R.id.city_search_progressbar);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        resultsList.setLayoutManager(llm);
        resultsList.setItemAnimator(new DefaultItemAnimator());

        searchEditText = (EditText) findViewById(R.id.toolbar_et);
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupListeners() {
        turnOnLocationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row has three outcomes. With services off it opens the system location
                // settings. After a denial it opens either the explanatory dialog (never-ask set)
                // or this app's details page. Otherwise it repeats the normal permission and
                // provider check.
                if (locationServicesDisabled) {
                    Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                    startActivity(myIntent);
                } else {
                    SharedPreferences sharedPrefs = CitySearchActivity.this.getSharedPreferences(PERMISSION_PREFS, MODE_PRIVATE);
                    if (sharedPrefs.contains(USER_DENIED_LOCATION_PERMISSION)
                            && sharedPrefs.getBoolean(USER_DENIED_LOCATION_PERMISSION, false)) {
                        if (sharedPrefs.contains(USER_CHECK_NEVER_ASK) &&
                                sharedPrefs.getBoolean(USER_CHECK_NEVER_ASK, false)) {
                            showLocationSettingsDialog();
                        } else {
                            // Opens this app's page in system settings, where the permission can
                            // be granted by hand.
                            Intent myIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + CitySearchActivity.this.getPackageName()));
                            startActivity(myIntent);
                        }
                    } else {
                        updateLocationState();
                    }
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A one-character field clears the list, because startSearch needs at least two
                // characters and would otherwise leave stale results.
                if (s.length() <= 1) {
                    clearSuggestions();
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field brings back the recent/nearest pane and cancels any load
                // still running, so late results cannot arrive for a query that no longer exists.
                if (s.toString().length() == 0) {
                    showLastSeen(true);
                    getLoaderManager().getLoader(loaderId).cancelLoad();
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    // Any non-empty text switches to the results list. With one character, e.g.
                    // "M", the list stays empty because startSearch ignores it.
                    showLastSeen(false);
                    startSearch(searchEditText.getText()
                            .toString());
                }
            }
        });

        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                    switch (keyCode) {
                        // D-pad centre falls through to Enter, so both submit the query.
                        case KeyEvent.KEYCODE_DPAD_CENTER:

                        case KeyEvent.KEYCODE_ENTER:
                            hideKeyboard();
                            startSearch(searchEditText.getText()
                                    .toString());
                            break;
                        default:
                            break;
                    }
                // Returning false lets the key event continue to the field's own handling.
                return false;
            }
        });
    }

    /**
     * Shown when the user both denied the permission and chose not to be asked again. Only the app
     * settings page can then grant it.
     */
    private void showLocationSettingsDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CitySearchActivity.this);

        alertDialogBuilder.setTitle(getResources().getString(R.string.go_to_settings))
                .setMessage(getResources().getString(R.string.location_permissions_request))
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.action_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent myIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + CitySearchActivity.this.getPackageName()));
                        myIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Request code 1 is matched in onActivityResult to check the permission on
                        // return.
                        startActivityForResult(myIntent, 1);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel1),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                    }
                });

        // Dialog buttons exist only after show(), so styling is applied after it. The null checks
        // cover a button that was not created.
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (positiveButton != null) {
            positiveButton.setPadding(8, 0, 0, 0);
            positiveButton.setTextColor(getResources().getColor(R.color.primary));
            positiveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.adapter_ripple_drawable));
        }
        if (negativeButton != null) {
            negativeButton.setTextColor(getResources().getColor(R.color.primary));
            negativeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.adapter_ripple_drawable));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Returning from app settings with the permission now granted resets both denial
                // flags and resumes the location flow. Without it the user must tap the row again.
                if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences sharedPrefs = CitySearchActivity.this.getSharedPreferences(PERMISSION_PREFS, MODE_PRIVATE);
                    sharedPrefs.edit()
                            .putBoolean(USER_DENIED_LOCATION_PERMISSION, false)
                            .putBoolean(USER_CHECK_NEVER_ASK, false)
                            .apply();
                    updateLocationState();
                }
                break;
            case 2:
                updateLocationState();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupSuggestionAdapter() {
        suggestionClickListener = new SuggestionClickHandler.OnItemClickListener(){

            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the shared suggestions list, which is what the adapter
                // draws.
                final BaseSuggestion selectedSuggestion = suggestions.get(position);
                // finish() inside selectSuggestion does not stop this method, so the pick is still
                // recorded as recent.
                selectSuggestion(selectedSuggestion);
                if (recentStore != null) {
                    recentStore.addRecentSuggestion(selectedSuggestion);
                }
            }
        };
        suggestionAdapter = new SuggestionAdapter(suggestions, suggestionClickListener,
                getResources());
        resultsList.setAdapter(suggestionAdapter);
    }
//**LOCATION****************************************************************************************/

    private void updateLocationState() {
        // getProviders(true) lists only enabled providers. An empty list, or one holding only
        // "passive", means no provider can produce a fresh fix.
        List<String> providers = locationManager.getProviders(true);
        SharedPreferences sharedPrefs = this.getSharedPreferences(PERMISSION_PREFS, MODE_PRIVATE);

        if (providers.size() == 0 || (providers.size() == 1 && providers.get(0).equals("passive"))) {
            // The permission is requested only if it has never been denied. After a denial the row
            // is shown and its click handler chooses where to send the user.
            if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!sharedPrefs.getBoolean(USER_DENIED_LOCATION_PERMISSION, false)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            101);
                }
            }
            else {
                // With the permission present, the cause must be disabled services, which makes
                // the row open location settings.
                locationServicesDisabled = true;
             }
            turnOnLocationContainer.setVisibility(View.VISIBLE);
            locationProgress.setVisibility(View.GONE);
        } else {
            // At least one real provider is enabled, so the row's settings branch is switched off.
            locationServicesDisabled = false;
            if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!sharedPrefs.getBoolean(USER_DENIED_LOCATION_PERMISSION, false)) {
                    ActivityCompat.requestPermissions(this,
                            new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                            101);
                }
            }
            else {
                // The fix arrives through onLocationChanged and fills the nearest pane.
                requestLocationUpdate();
            }
        }
    }

    @SuppressWarnings({"MissingPermission"})
    private void requestLocationUpdate() {
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            turnOnLocationContainer.setVisibility(View.GONE);
            Criteria criteria = new Criteria();
            // Any accuracy is accepted, so the provider best matching the criteria supplies a
            // single fix on the main looper (null looper argument).
            criteria.setAccuracy(Criteria.NO_REQUIREMENT);
            locationManager.requestSingleUpdate(criteria, this, null);
            // The progress text stays until showNearestCities hides it when the fix arrives.
            locationProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                // A denial sets the denied flag. On API 23 and above, a denial with no rationale
                // to show means the user picked "don't ask again", so the never-ask flag is set
                // too.
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    SharedPreferences sharedPrefs = this.getSharedPreferences(PERMISSION_PREFS, MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    editor.putBoolean(USER_DENIED_LOCATION_PERMISSION, true).apply();
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            editor.putBoolean(USER_CHECK_NEVER_ASK, true).apply();
                        }
                    }

                }
                // On a grant, the denied flag is cleared and providers are checked again, because
                // a permission alone does not give a fix.
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)
                        && grantResult == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences sharedPrefs = this.getSharedPreferences(PERMISSION_PREFS, MODE_PRIVATE);
                    sharedPrefs.edit().putBoolean(USER_DENIED_LOCATION_PERMISSION, false).apply();
                    List<String> providers = locationManager.getProviders(true);
                    if (providers.size() == 0 || (providers.size() == 1 && providers.get(0).equals("passive"))) {
                        locationServicesDisabled = true;
                        turnOnLocationContainer.setVisibility(View.VISIBLE);
                        locationProgress.setVisibility(View.GONE);
                        // With locationServicesDisabled just set, this simulated tap takes the
                        // first branch of the row's handler and opens location settings.
                        turnOnLocationContainer.performClick();
                    } else {
                        requestLocationUpdate();
                    }
                }
            }
        }
    }

//**POPULATE***************************************************************************************/

    private void showLastSeen(boolean toAdd) {
        // Toggles between the recent/nearest pane and the search results list. Exactly one of them
        // is visible after each call.
        if (toAdd) {
            lastSeenContainer.setVisibility(View.VISIBLE);
            resultsList.setVisibility(View.GONE);
        } else {
            lastSeenContainer.setVisibility(View.GONE);
            resultsList.setVisibility(View.VISIBLE);
        }
    }

    // Shows the nearest airports, topped up with nearby cities to five entries.
    private void showNearestCities(Pair<TreeMap<Float, BaseSuggestion>, TreeMap<Float, BaseSuggestion>> nearestCities) {

        TreeMap<Float, BaseSuggestion> airports = nearestCities.first;
        // TreeMap values come out in ascending key order, so this list keeps the order of the
        // first map's keys.
        ArrayList<BaseSuggestion> nearByAirports = new ArrayList<>(airports.values());

        TreeMap<Float, BaseSuggestion> contries = nearestCities.second;
        ArrayList<BaseSuggestion> nearByCities = new ArrayList<>(contries.values());
        // The city list is reordered by SuggestionSorter before it is cut, so its order decides
        // which cities fill the gap.
        SuggestionSorter.sort(nearByCities);

        ArrayList<BaseSuggestion> result = new ArrayList<>();
        result.addAll(nearByAirports);

        // Cities fill the list up to five entries. With 2 airports and 4 cities, count is 3 and
        // the first three sorted cities are added. With 2 airports and only 2 cities, no city is
        // added. With 6 airports, count is -1 and all six airports are shown.
        int count = 5 - nearByAirports.size();
        if (count != 0 && count <= nearByCities.size()) {
            for (int i = 0; i < count; i++) {
                result.add(nearByCities.get(i));
            }
        }

        locationProgress.setVisibility(View.GONE);
        // Each new fix rebuilds the pane, so old rows are removed first.
        nearestContainer.removeAllViews();

        for (BaseSuggestion suggestion : result) {
            SuggestionItemView suggestionItemView = new SuggestionItemView(this, suggestion,
                    new SuggestionItemView.OnSuggestionSelectedListener() {
                        // Picking a nearby entry returns it as the result and records it as
                        // recent.
                        @Override
                        public void onSuggestionSelected(BaseSuggestion suggestion) {
                                selectSuggestion(suggestion);
                                if(recentStore != null) {
                                    recentStore.addRecentSuggestion(suggestion);
                                }
                        }
                    });
            nearestContainer.addView(suggestionItemView);
        }
    }

    private void showRecentSuggestions() {
        // Called once from onCreate, while the shared suggestions list is still empty, so the loop
        // below draws only recent entries.
        ArrayList<BaseSuggestion> recentSuggestions = recentStore.getRecentSuggestions();
        if (recentSuggestions.size() == 0) {
            recentAirportsContainer.setVisibility(View.GONE);
            delimiter.setVisibility(View.GONE);
        } else {
            // At most five recent entries are shown. With 8 stored, only indices 0 to 4 are added.
            if (recentSuggestions.size() < 5) {
                // These go into the list that backs the results adapter. They remain there until a
                // search replaces them or the field drops to one character.
                suggestions.addAll(recentSuggestions);
            } else {
                for (int i = 0; i < 5; i++) {
                    suggestions.add(recentSuggestions.get(i));
                }
            }

            for (BaseSuggestion suggestion : suggestions) {
                SuggestionItemView suggestionItemView = new SuggestionItemView(this, suggestion,
                        new SuggestionItemView.OnSuggestionSelectedListener() {
                    @Override
                    public void onSuggestionSelected(BaseSuggestion suggestion) {
                        selectSuggestion(suggestion);
                        if (recentStore != null) {
                            recentStore.addRecentSuggestion(suggestion);
                        }
                    }
                });
                recentAirportsContainer.addView(suggestionItemView);
            }
        }
    }

//**LOADER******************************************************************************************/

    private boolean startSearch(@NonNull String criteria) {
        boolean success = false;
        // Queries shorter than two characters start nothing. The return value tells whether a load
        // began.
        if (criteria.length() >= 2) {
            progressBar.setVisibility(View.VISIBLE);
            // Uses the loader made by initLoader in onCreate. Its results come back through
            // onLoadFinished to onSuggestionsLoaded.
            Loader loader = getLoaderManager().getLoader(loaderId);
            ((SuggestionLoader) loader).setQuery(criteria);
            // forceLoad starts a fresh load even if the loader already holds data for an earlier
            // query.
            loader.forceLoad();
            success = true;
        }
        return success;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void selectSuggestion(BaseSuggestion suggestion) {
        trackEvent("Suggestions", "Suggested Airport", "Airport");

        Intent returnIntent = new Intent();
        // The chosen suggestion goes back under the extra key "searchForCity" with RESULT_OK, and
        // the activity closes.
        returnIntent.putExtra("searchForCity", suggestion);
        CitySearchActivity.this.setResult(Activity.RESULT_OK, returnIntent);
        CitySearchActivity.this.finish();
    }

    public void showSuggestions(@Nullable final ArrayList<BaseSuggestion> suggestions) {
        progressBar.setVisibility(View.INVISIBLE);
        // A null list still hides the spinner but keeps the previous entries on screen.
        if (suggestions != null) {
            // The shared list is refilled in place, not replaced, because the adapter and the
            // click listener hold this same list.
            this.suggestions.clear();
            this.suggestions.addAll(suggestions);
            suggestionAdapter.notifyDataSetChanged();
        }
    }

    private void clearSuggestions() {
        suggestions.clear();
        suggestionAdapter.notifyDataSetChanged();
    }

    private void hideKeyboard() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
        // The keyboard is hidden only when some view has focus, since its window token is needed.
        if (getCurrentFocus() != null) manager.hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public Loader<Pair<ArrayList<BaseSuggestion>, Exception>> onCreateLoader(int id, Bundle args) {
        Loader result = null;
        switch (id) {
            // Only this id yields a loader. Any other id returns null.
            case loaderId:
                result = new SuggestionLoader(this, null);
                break;
        }
        return result;
    }

    public void onSuggestionsLoaded(Loader<Pair<ArrayList<BaseSuggestion>, Exception>> loader,
                                    Pair<ArrayList<BaseSuggestion>, Exception> data) {
        // Only the list half of the pair reaches the screen.
        showSuggestions(data.first);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        if (loader != null) {
            loader.reset();
        }
    }
//**LOCATION LISTENER*******************************************************************************/

    @Override
    public void onLocationChanged(Location location) {
        // The single-fix request delivers one location here, which is turned into the nearest list
        // of airports and cities.
        lastLocation = location;
        if (lastLocation != null) {
            showNearestCities(SuggestionNew.getInstance(CitySearchActivity.this).getNearestCities150and800(lastLocation));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
