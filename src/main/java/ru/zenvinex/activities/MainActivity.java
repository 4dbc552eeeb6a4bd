/*
 * Runs the app's main screen: a navigation drawer whose header shows the account's email, bonus
 * balance and tier, and a container whose fragment is swapped when the drawer closes after a menu
 * pick. onCreate starts the tracking kits and wires the views. If the launch intent carries a
 * search request, it forwards it to PromoActivity and records it, then adds the starting fragment.
 * Between onResume and onPause the activity observes AccountStore and CheckoutStore, and update()
 * redraws the header or the orders badge from their notifications. Attribution results arrive in a
 * listener, are passed through a Handler to callback, and are saved in the "sharedPrefs"
 * preferences.
 */
package ru.zenvinex.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.facebook.f;
import com.mobileapptracker.MobileAppTracker;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import io.fabric.sdk.android.Fabric;
import ru.zenvinex.ZenvinexApp;
import ru.zenvinex.R;
import ru.zenvinex.account.model.account_get.Account;
import ru.zenvinex.account.model.account_get.AccountGetResponse;
import ru.zenvinex.account.model.account_get.Bonus;
import ru.zenvinex.booking.utils.DateFormatUtils;
import ru.zenvinex.booking.model.Part;
import ru.zenvinex.booking.model.checking.CheckingRequest;
import ru.zenvinex.booking.model.search.SearchRequest;
import ru.zenvinex.booking.model.search.SearchRequestHistoryItem;
import ru.zenvinex.booking.model.steptwo.SteptwoResponse;
import ru.zenvinex.fragments.AccountActionFragment;
import ru.zenvinex.fragments.BonusesFragment;
import ru.zenvinex.fragments.BonusesNotLoggedFragment;
import ru.zenvinex.fragments.MainFragment;
import ru.zenvinex.fragments.NoTicketsFragment;
import ru.zenvinex.fragments.OrdersFragment;
import ru.zenvinex.fragments.ProfileFragment;
import ru.zenvinex.promo.BackHandlingFragment;
import ru.zenvinex.promo.PromoActivity;
import ru.zenvinex.util.account.AccountResult;
import ru.zenvinex.util.account.AccountStore;
import ru.zenvinex.util.attribution.AttributionData;
import ru.zenvinex.util.connection.ConnectionUtils;
import ru.zenvinex.util.history.RecentSuggestionsStore;
import ru.zenvinex.util.campaign.CampaignTracker;
import ru.zenvinex.util.checkout.CheckoutSession;
import ru.zenvinex.util.checkout.CheckoutStore;
import ru.zenvinex.util.format.PriceFormatter;

/**
 * Activity with fragments for navigation within our application.
 */
public class MainActivity extends BaseActivity implements Observer {

    private static final String PREFERENCES_FILE = "zenvinex_settings";
	/**
	 * Last account response, taken from AccountStore in onResume or from an update notification;
	 * null, or a response without an account, makes the header and the orders badge treat the user
	 * as signed out.
	 */
	private AccountGetResponse accountResponse;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Toolbar toolbar;

    private TextView cabinetButton;
    private ProgressBar headerProgress;
    private View headerView;
    private View unauthorizedView;

    private TextView emailView;
    private TextView statusView;
    private TextView pointsView;

    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * Fragment pending a switch from drawer menu click.
     */
    private Fragment pendingFragment;
    /**
     * Currently selected item of side menu.
     */
    private int selectedMenuItem = 0;

    /**
     * Set by createDrawerToggle during initViews; onPostCreate, onConfigurationChanged and
     * openHomeScreen use it without a null check, so initViews must run first.
     */
    private ActionBarDrawerToggle drawerToggle;

	/**
	 * Created in registerConversionListener around callback, so attribution results posted by the
	 * listener are handled in callback on the thread that created it, here the one running
	 * onCreate.
	 */
	private Handler handler;
    /**
     * Stays null until initTrackers runs; onResume calls it without a check, so initTrackers in
     * onCreate must run before the first resume.
     */
    public MobileAppTracker mobileAppTracker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout is
        // styled with it.
        setTheme(R.style.AppTheme_MainActivity);
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initTrackers also sets mobileAppTracker and handler, which later lifecycle methods and
        // the attribution listener rely on.
        initTrackers();
        initViews();

        Intent intent = getIntent();
        // A launch with a search request opens PromoActivity on top, passing the request and both
        // promo city names, and then records the search locally.
        if (intent.hasExtra("newSearchRequest")) {
            SearchRequest searchRequest = (SearchRequest) intent
                    .getSerializableExtra("newSearchRequest");
            String cityFromPromo = intent.getStringExtra("extraPromoFromCity");
            String cityToPromo = intent.getStringExtra("extraPromoToCity");
            Intent promo = new Intent(this, PromoActivity.class);
            promo.putExtra("search_request", searchRequest);
            promo.putExtra("extraPromoFromCity", cityFromPromo);
            promo.putExtra("extraPromoToCity", cityToPromo);
            startActivity(promo);
            // The request is kept together with its two city names in the recent-suggestions list.
            SearchRequestHistoryItem historyItem = new SearchRequestHistoryItem(searchRequest, cityFromPromo, cityToPromo);
            RecentSuggestionsStore recentSuggestionsStore = new RecentSuggestionsStore(this);
            recentSuggestionsStore.add(historyItem);

            try {
                // The first part's date, in yyyy-MM-dd form, is stored under "dateto" as the
                // parsed Date's millisecond value. A request with exactly two parts also stores
                // the second date under "dateback". A parse failure only prints the trace, so
                // "dateto" can already be written when the second date fails.
                Date date = DateFormatUtils.parse(((Part) searchRequest.getParts().get(0)).getDate(),
                        "yyyy-MM-dd");
                SharedPreferences sPref = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                sPref.edit().putLong("dateto", date.getTime()).apply();

                if (searchRequest.getParts().size() == 2) {
                    date = DateFormatUtils.parse(((Part) searchRequest.getParts().get(1)).getDate(),
                            "yyyy-MM-dd");
                    sPref = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                    sPref.edit().putLong("dateback", date.getTime()).apply();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Only on a fresh start; after recreation the fragment manager restores the container
        // itself and onRestoreInstanceState rechecks the saved menu item.
        if (savedInstanceState == null) {
            // Setting up main fragment
            Menu menu = navigationView.getMenu();
            // selectedMenuItem is still 0 here, so the first menu item is checked by default.
            MenuItem menuItem = menu.getItem(selectedMenuItem);
            menuItem.setChecked(true);

            Fragment fragment = new MainFragment();

            // "fragmentToOpen" naming AccountActionFragment replaces the main fragment with the
            // account action screen in its my-orders mode and checks the second menu item.
            if (getIntent().hasExtra("fragmentToOpen")
                    && getIntent().getStringExtra("fragmentToOpen")
                    .equals(AccountActionFragment.class.getSimpleName())) {
                fragment = AccountActionFragment.newInstance(AccountActionFragment.ActionCodeMapper.FROM_MY_ORDERS, null);
                menu.getItem(1).setChecked(true);
            }

            // Checked after "fragmentToOpen", so it wins when both extras are present: an
            // authorized user gets OrdersFragment for the token, anyone else gets the account
            // action screen; the orders item is checked either way.
            if (getIntent().hasExtra("ticketToOpen")) {
                String token = getIntent().getStringExtra("ticketToOpen");
                if (!AccountStore.getInstance().isAuthorized()) {
                    fragment = AccountActionFragment.newInstance(AccountActionFragment.ActionCodeMapper.FROM_MY_ORDERS, null);
                    menu.getItem(1).setChecked(true);
                } else {
                    fragment = OrdersFragment.newInstance(token);
                    menu.getItem(1).setChecked(true);
                }
            }

            // The starting fragment is tagged and pushed as "main"; drawer swaps later replace it
            // without pushing, so the back stack count stays 1, which onBackPressed treats as the
            // root case.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment, "main")
                    .addToBackStack("main")
                    .commit();

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(getString(R.string.ticketSearch));
            }
        }
    }

    /*
     * Inits views, sets up side navigation.
     * */
    private void initViews() {
        // The toolbar must be the action bar before createDrawerToggle runs, since the toggle is
        // built with this toolbar.
        toolbar = (Toolbar) findViewById(R.id.mainActivityToolbar);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // createDrawerToggle stores drawerToggle as a side effect; onPostCreate syncs it
        // afterwards.
        drawerLayout.addDrawerListener(createDrawerToggle());

        navigationView = (NavigationView) findViewById(R.id.navigation_drawer);
        setupNavigationListener();

        // The header shows one of three states: loading, unauthorized, or account. These are
        // produced by toggling headerProgress and unauthorizedView and by changing headerView's
        // background.
        View headerLayout = navigationView.inflateHeaderView(R.layout.nav_header);
        headerView = headerLayout.findViewById(R.id.drawerHeader);
        unauthorizedView = headerLayout.findViewById(R.id.rlUnauthorized);
        headerProgress = (ProgressBar) headerLayout.findViewById(R.id.pbHeader);
        emailView = (TextView) headerLayout.findViewById(R.id.tvUserEmail);
        statusView = (TextView) headerLayout.findViewById(R.id.tvUserStatus);
        pointsView = (TextView) headerLayout.findViewById(R.id.tvUserPoints);
        cabinetButton = (TextView) headerLayout.findViewById(R.id.btnCabinet);
        // The cabinet button fires the third menu item through the menu, so it goes through the
        // same selection listener and swap-on-close path as a tap in the drawer.
        cabinetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Menu menu = navigationView.getMenu();
                menu.performIdentifierAction(menu.getItem(2).getItemId(), 0);
            }
        });

        View versionLayout = findViewById(R.id.drawer_version_license_ll);

        TextView version = (TextView) versionLayout
                .findViewById(R.id.drawer_version);
        // getAppVersion returns null when the package lookup fails, and the formatted label then
        // shows "null".
        version.setText(String.format(getString(R.string.drawer_version),
                getAppVersion()));
        versionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                showLicenses();
            }
        });
    }

    /*
    * Inits SDKs needed for tracking
    * */
    private void initTrackers() {
        Crashlytics crashlyticsKit = new Crashlytics();
        Answers answersKit = new Answers();
        // The two kits are built with debugging off and registered globally through Fabric.with.
        final Fabric fabric = new Fabric.Builder(this)
                .kits(crashlyticsKit, answersKit)
                .debuggable(false)
                .build();
        Fabric.with(fabric);

        com.appsflyer.d.a().a(this, "YOUR_APPSFLYER_DEV_KEY");
        // registerConversionListener creates handler before registering the listener, so any
        // result the listener delivers already has a handler to post to.
        registerConversionListener();

        f.a(getApplicationContext());

        // The tracker instance is kept so onResume can set referral sources and measure a session
        // on every resume.
        mobileAppTracker = MobileAppTracker.init(getApplicationContext(),
                "YOUR_MAT_ADVERTISER_ID",
                "YOUR_MAT_CONVERSION_KEY");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Observers are added here and removed in onPause, so update() only runs while the
        // activity is in the foreground.
        AccountStore.getInstance().addObserver(this);
        CheckoutStore.getInstance().addObserver(this);

        com.facebook.a.a.a(this);

        // A cached response redraws the header; without one the application's logout runs.
        if (AccountStore.getInstance().getAccountResponse() != null) {
            accountResponse = AccountStore.getInstance().getAccountResponse();
            refreshAccount();
        } else {
            ((ZenvinexApp) getApplicationContext()).logout();
        }

        // With no signed-in account the badge is hidden and this activity is removed as a checkout
        // listener. Otherwise the stored bonus is shown at once and an orders count is requested,
        // which update() expects back as an Integer from CheckoutStore.
        if (accountResponse == null || accountResponse.getAccount() == null) {
            updateOrdersBadge(0);
            CheckoutStore.getInstance().removeListener(this);
        } else {
            showStoredAccount(CheckoutStore.getInstance().getStoredAccount(this));
            CheckoutStore.getInstance().loadOrdersCount(this);
        }

        mobileAppTracker.setReferralSources(this);
        mobileAppTracker.measureSession();

        // Registered for the foreground period only; onPause unregisters the same receiver.
        ConnectionUtils.register(this, networkReceiver);

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A checkout left pending is checked again with its token, after the current checkout
        // session has been cleared.
        SteptwoResponse response = CheckoutStore.getInstance().getPendingCheckout(this);
        if (response != null) {
            CheckoutSession.getInstance().clear();
            requestChecking(new CheckingRequest(response.getToken()));
        }
    }

    /**
     * The map callback copies the full map plus the media_source, campaign, clickid and af_status
     * values into an AttributionData; absent keys leave those fields null. It then posts the data
     * to handler so all processing happens in callback. The other two callbacks are empty.
     */
    private void registerConversionListener() {
        handler = new Handler(callback);
        com.appsflyer.d.a().a(this, new com.appsflyer.b() {
            @Override
            public void a(Map<String, String> attributionData) {
                String mediaSource = attributionData.get("media_source");
                String campaignId = attributionData.get("campaign");
                String clickId = attributionData.get("clickid");
                String status = attributionData.get("af_status");
                AttributionData data = new AttributionData();
                data.setParams(attributionData);
                data.setClickId(clickId);
                data.setMediaSource(mediaSource);
                data.setCampaign(campaignId);
                data.setStatus(status);
                Message message = Message.obtain();
                message.obj = data;
                handler.sendMessage(message);
            }

            @Override
            public void a(String s) {
            }

            @Override
            public void b(Map<String, String> map) {
            }
        });
    }

    /**
     * Handles each posted attribution: saves every parameter, hands the data to the application,
     * and on the first attribution seen (no "firstOpenAfterInstall" flag) reports a non-organic
     * source. Messages without obj return false, so the Handler treats them as unhandled.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            boolean processed = false;
            if (message.obj != null) {
                AttributionData data = (AttributionData) message.obj;
                saveAttributionParams(data);
                SharedPreferences sPrefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                BaseActivity activity = (BaseActivity) MainActivity.this;
                ((ZenvinexApp) activity.getApplication()).setListener(data);

                if (!sPrefs.contains("firstOpenAfterInstall")) {
                    if (data.getStatus().equals("Non-organic")) {
                        // The source label is "mediaSource.campaign": media "src" and campaign
                        // "camp" give "src.camp", only a media source gives "src.", only a
                        // campaign gives "camp", and neither leaves the builder empty so nothing
                        // is tracked.
                        StringBuilder sb = new StringBuilder();
                        if (data.getMediaSource() != null) {
                            sb.append(data.getMediaSource()).append(".");
                        }
                        if (data.getCampaign() != null) {
                            sb.append(data.getCampaign());
                        }
                        if (sb.length() != 0) {
                            CampaignTracker.getInstance().trackSource(sb.toString());
                        }
                    }
                    // The flag is written for organic and non-organic installs alike, so a source
                    // is reported at most once while this preference entry exists.
                    sPrefs.edit().putBoolean("firstOpenAfterInstall", true).apply();
                }
                readPreferences();
                processed = true;
            }
            return processed;
        }
    };

    /**
     * Each attribution entry is written into "sharedPrefs" under its own key, replacing any
     * earlier value with the same key; every entry gets its own apply.
     */
    private void saveAttributionParams(AttributionData data) {
        SharedPreferences sPrefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        Map<String, String> map = data.getParams();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sPrefs.edit().putString(entry.getKey(), entry.getValue()).apply();
        }
    }

    private void readPreferences() {
        SharedPreferences test = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        Map<String, ?> keys = test.getAll();
    }

    @Override
    protected void onPause() {
        com.facebook.a.a.b(this);

        // Mirrors onResume: observers and the network receiver are removed before super.onPause.
        AccountStore.getInstance().deleteObserver(this);
        CheckoutStore.getInstance().deleteObserver(this);

        ConnectionUtils.unregister(this, networkReceiver);

        super.onPause();
    }

    /**
     * Clears the header texts and background and shows only the progress bar; update() uses it
     * while loading when no bonus is stored yet.
     */
    public void showLoadingState() {
        emailView.setText("");
        statusView.setText("");
        pointsView.setText("");

        headerProgress.setVisibility(View.VISIBLE);
        unauthorizedView.setVisibility(View.GONE);
        headerView.setBackgroundResource(0);
    }

    /**
     * Clears the texts and shows the unauthorized panel on its own colour; used for a missing
     * account, error results and failed requests.
     */
    public void showUnauthorized() {
        emailView.setText("");
        statusView.setText("");
        pointsView.setText("");

        headerProgress.setVisibility(View.GONE);
        headerView.setBackgroundResource(R.color.unauthorized);
        unauthorizedView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the header from a live account, then saves amount, type and email through AccountStore
     * so showStoredAccount can draw the same header later without a response. A zero balance
     * leaves pointsView as it was. Types other than regular, gold and platinum leave the status
     * text and colour unchanged.
     */
    public void showAccount(Account account) {
        Bonus bonus = account.getBonus();

        emailView.setText(account.getEmail());

        if (bonus.getAmount() != 0) {
            pointsView.setText("На бонусном счету " + PriceFormatter.format(bonus.getAmount()));
        }

        switch (bonus.getAccountType()) {
            case "regular":
                statusView.setText(getString(R.string.lover));
                headerView.setBackgroundResource(R.color.lover);
                break;
            case "gold":
                statusView.setText(getString(R.string.fan));
                headerView.setBackgroundResource(R.color.fun);
                break;
            case "platinum":
                statusView.setText(getString(R.string.guru));
                headerView.setBackgroundResource(R.color.guru);
                break;
        }

        // Final state: progress bar and unauthorized panel both hidden, account details visible.
        headerProgress.setVisibility(View.GONE);
        unauthorizedView.setVisibility(View.VISIBLE);
        unauthorizedView.setVisibility(View.GONE);

        AccountStore.getInstance().saveAccount(
                getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE),
                bonus.getAmount(),
                bonus.getAccountType(),
                account.getEmail()
        );
    }

	/**
	 * Expects accountResponse to be non-null; chooses between the account header and the
	 * unauthorized header by whether the response carries an account.
	 */
	private void refreshAccount() {
		if (accountResponse.getAccount() != null) {
			showAccount(accountResponse.getAccount());
		} else {
			showUnauthorized();
		}
	}

    /**
     * Draws the header like showAccount but from cached values: first is the bonus amount, second
     * the tier key, and the email comes from preferences; nothing is saved again.
     */
    private void showStoredAccount(Pair<Integer, String> bonus) {
        emailView.setText(AccountStore.getInstance().getStoredEmail(getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)));

        if (bonus.first != 0) {
            pointsView.setText("На бонусном счету " + PriceFormatter.format(bonus.first));
        }

        switch (bonus.second) {
            case "regular":
                statusView.setText(getString(R.string.lover));
                headerView.setBackgroundResource(R.color.lover);
                break;
            case "gold":
                statusView.setText(getString(R.string.fan));
                headerView.setBackgroundResource(R.color.fun);
                break;
            case "platinum":
                statusView.setText(getString(R.string.guru));
                headerView.setBackgroundResource(R.color.guru);
                break;
        }

        headerProgress.setVisibility(View.GONE);
        unauthorizedView.setVisibility(View.VISIBLE);
        unauthorizedView.setVisibility(View.GONE);
    }

    /**
	 * Setup the navigation drawer
	 */
	private void setupNavigationListener() {
		// The listener only records the choice in pendingFragment and closes the drawer; the
		// actual replace happens in onDrawerClosed.
		navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                Fragment fragment = null;
                String analyticsAction = "DrawerMain";

                Fragment currentFragment = getSupportFragmentManager()
                        .findFragmentById(R.id.container);

                // A back-handling fragment on screen gets handleBack before any other fragment is
                // chosen.
                if (currentFragment instanceof BackHandlingFragment) {
                    ((BackHandlingFragment) currentFragment).handleBack();
                }

                if (menuItem.isChecked())
                    menuItem.setChecked(false);
                else
                    menuItem.setChecked(true);

                menuItem.setChecked(true);
                drawerLayout.closeDrawers();

                // Either a live response or a stored account counts as signed in, so stored
                // credentials alone are enough to reach orders, profile and bonuses.
                SharedPreferences sPref = getSharedPreferences("sharedPrefs", MODE_PRIVATE);

                // Each branch sets selectedMenuItem to the index that onSaveInstanceState saves.
                // An id outside these four leaves fragment null, so pendingFragment becomes null
                // and nothing is swapped.
                switch (menuItem.getItemId()) {
                    case R.id.nav_main_fragment:
                        selectedMenuItem = 0;
                        fragment = new MainFragment();
                        break;
                    case R.id.nav_orders_fragment:
                        selectedMenuItem = 1;
                        if (AccountStore.getInstance().getAccountResponse() != null ||
                                AccountStore.getInstance().hasStoredAccount(sPref)) {
                            analyticsAction = "DrawerMyOrders";
                            fragment = OrdersFragment.newInstance();
                        } else {
                            analyticsAction = "DrawerAccount";
                            fragment = AccountActionFragment.newInstance(AccountActionFragment.ActionCodeMapper.FROM_MY_ORDERS, null);
                        }
                        break;
                    case R.id.nav_profile_fragment:
                        selectedMenuItem = 2;
                        if (AccountStore.getInstance().getAccountResponse() != null ||
                                AccountStore.getInstance().hasStoredAccount(sPref)) {
                            analyticsAction = "DrawerProfile";
                            fragment = ProfileFragment.newInstance();
                        } else {
                            analyticsAction = "DrawerAccount";
                            fragment = AccountActionFragment.newInstance(AccountActionFragment.ActionCodeMapper.FROM_MY_ACCOUNT, null);
                        }
                        break;
                    case R.id.nav_bonuses_fragment:
                        selectedMenuItem = 3;
                        if (AccountStore.getInstance().getAccountResponse() != null ||
                                AccountStore.getInstance().hasStoredAccount(sPref)) {
                            analyticsAction = "DrawerBonusesLogined";
                            fragment = BonusesFragment.newInstance();
                        } else {
                            analyticsAction = "DrawerBonusesNotLogined";
                            fragment = BonusesNotLoggedFragment.newInstance();
                        }
                        break;
                }

                // The tracking event is sent at selection time with the action picked above, such
                // as "DrawerMyOrders" or "DrawerAccount".
                pendingFragment = fragment;
                sendTrackingEvent("SideMenu", "Drawer", analyticsAction);

                return true;

            }
        });
    }

	/**
	 * The badge is the orders item's action view, a LinearLayout whose first child is the count
	 * TextView. Zero hides it; any other count, such as 3, is shown as its text "3".
	 */
	public void updateOrdersBadge(int count) {
		LinearLayout menuItemView;
		MenuItem itemView = navigationView.getMenu().findItem(R.id.nav_orders_fragment);

		menuItemView = (LinearLayout) itemView.getActionView();
		TextView textView;

		if (count == 0) {
			menuItemView.setVisibility(View.GONE);
		} else {
			menuItemView.setVisibility(View.VISIBLE);
			textView = (TextView) menuItemView.getChildAt(0);
			textView.setText("" + count);
		}
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onRestoreInstanceState can check the same drawer item after recreation.
        outState.putInt("sideMenuSelectedItem", selectedMenuItem);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Get restored item from Side menu
        selectedMenuItem = savedInstanceState.getInt("sideMenuSelectedItem");
        // Runs after onCreate, so navigationView is already bound.
        navigationView.getMenu().getItem(selectedMenuItem).setChecked(true);
    }

    /**
     * Create drawer toggle
     */
    private ActionBarDrawerToggle createDrawerToggle() {
        // Built with the toolbar, so its navigation icon opens and closes the drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerClosed(View drawerView) {
                // A pending fragment of a different class replaces the current one. Two
                // AccountActionFragments are swapped only when their sources differ, for example
                // my-orders versus my-account. A same-class pick otherwise keeps the current
                // fragment. Replacements are not added to the back stack.
                Fragment curFragment = getSupportFragmentManager().findFragmentById(R.id.container);

				if (pendingFragment != null && pendingFragment.getClass() != curFragment.getClass()) {
					getSupportFragmentManager().beginTransaction()
					        .replace(R.id.container, pendingFragment).commitAllowingStateLoss();
				}
				if (pendingFragment instanceof AccountActionFragment
						&& curFragment instanceof AccountActionFragment) {
					String pendingSource = ((AccountActionFragment) pendingFragment)
							.getSource();
					String currentSource = ((AccountActionFragment) curFragment)
							.getSource();

					if (!pendingSource.equals(currentSource)) {
						getSupportFragmentManager().beginTransaction()
								.replace(R.id.container, pendingFragment).commitAllowingStateLoss();
					}
				}
				// Cleared so a later close without a selection, such as a swipe, repeats no swap.
				pendingFragment = null;

				super.onDrawerClosed(drawerView);
				// The keyboard is hidden and the options menu rebuilt on both close and open.
				hideKeyboard();
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				hideKeyboard();
				invalidateOptionsMenu();
			}

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);

                // An event is sent each time the drawer enters the dragging state.
                if (newState == DrawerLayout.STATE_DRAGGING) {
                    sendTrackingEvent("MainActivity", "Drawer", "Swipe");
                }
            }

        };
        return drawerToggle;
    }

	/**
	 * Selecting the first item sets pendingFragment to a MainFragment. onDrawerClosed is then
	 * called directly, so the swap happens at once even when the drawer was already closed. If the
	 * drawer was open, its real close later finds pendingFragment null.
	 */
	public void openHomeScreen() {
		Menu menu = navigationView.getMenu();
		MenuItem homeMenu = menu.getItem(0);
		menu.performIdentifierAction(homeMenu.getItemId(), 0);
		drawerToggle.onDrawerClosed(drawerLayout);
	}

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * An open drawer is closed first. Otherwise, with more than one back stack entry or a
     * BackHandlingFragment or NoTicketsFragment on screen, the press is consumed and only a
     * BackHandlingFragment gets handleBack. In every other case the activity finishes.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment curFragment = fm
                .findFragmentById(R.id.container);

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else if (fm.getBackStackEntryCount() > 1
                || curFragment instanceof BackHandlingFragment
                || curFragment instanceof NoTicketsFragment) {
            if (curFragment instanceof BackHandlingFragment) {
                ((BackHandlingFragment) curFragment).handleBack();
            }
        } else {
            // At the root, when both a live response and a stored account exist, the cached
            // account data in AccountStore is cleared before finishing.
            if (AccountStore.getInstance().getAccountResponse() != null
                    && AccountStore.getInstance()
                    .hasStoredAccount(getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)))
            {
                AccountStore.getInstance().setAccountResponse(null);
                AccountStore.getInstance().setBonusHistory(null);
                AccountStore.getInstance().setOrders(null);
                AccountStore.getInstance().setHistory(null);
            }
            finish();
        }
    }

	/**
	 * Change toolbar title and background color
	 *
	 * @param title
	 *            string of title
	 * @param backgroundColor
	 *            int from resources
	 */
	public void setToolbarTitle(String title, int backgroundColor,
			boolean visibleHomeButton) {
		// Binds the toolbar itself if called before initViews. backgroundColor goes straight to
		// setBackgroundColor, so it must be a resolved colour value, not a resource id.
		if (toolbar == null) {
			toolbar = (Toolbar) findViewById(R.id.mainActivityToolbar);
			setSupportActionBar(toolbar);
		}

		toolbar.setTitle(title);
		toolbar.setBackgroundColor(backgroundColor);
	}

    /*
    * Gets application version name
    * */
    public String getAppVersion() {
        // Stays null when the package manager cannot find this package.
        String appVersion = null;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    private void showLicenses() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.drawer_license));

        // The padding is in raw pixels. The licenses page loads from the app's assets, and the
        // client keeps every followed link inside the same WebView.
        WebView webView = new WebView(this);
        webView.setPadding(0, 16, 0, 16);

        webView.loadUrl("file:///android_asset/licenses.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        builder.setView(webView);
        builder.setNegativeButton(getString(R.string.action_close),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        // The button exists only after show(), so styling happens afterwards and is skipped if it
        // is null.
        Button negativeBtn = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeBtn != null) {
            negativeBtn.setTextColor(getResources().getColor(R.color.primary));
            negativeBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.adapter_ripple_drawable));
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only a focused view supplies a window token; without one there is nothing to hide.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reacts to two custom actions: "actionNoInternet" shows the no-internet notice through
     * ConnectionUtils, and "actionHasInternet" does nothing.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "actionNoInternet":
                    ConnectionUtils.showNoInternet(MainActivity.this, 0);
                    break;
                case "actionHasInternet":
                    break;
            }
        }
    };

    /**
     * AccountStore sends either a Boolean, where true shows the stored bonus if any or else the
     * loading state, or an AccountResult. For type 1, a non-null second shows the login failure
     * message. For type 2, first carries a fresh response unless second is set. A CheckoutStore
     * Integer is the orders count, applied only when signed in. Otherwise the badge is zeroed, the
     * count request cancelled and the listener removed.
     */
    @Override
    public void update(Observable observable, Object object) {
        if (observable instanceof AccountStore) {
            if (object instanceof Boolean) {
                boolean showLoader = (Boolean) object;
                if (showLoader) {
                    Pair<Integer, String> bonus =
                            AccountStore.getInstance()
                                    .getStoredBonus(getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE));
                    if (bonus == null) {
                        showLoadingState();
                    } else {
                        showStoredAccount(bonus);
                    }
                }
            } else {
                final AccountResult result = (AccountResult) object;
                if (result.isError()) {
                    showUnauthorized();
                } else {
                    final int type = result.getType();
                    switch (type) {
                        case 1:
                            Pair payload =
                                    (Pair) result.getPayload();
                            if (payload.second != null) {
                                Toast.makeText(MainActivity.this, getString(R.string.login_fail), Toast.LENGTH_LONG).show();
                                showUnauthorized();
                            }

                            break;
                        case 2:
                            Pair updatePayload = (Pair) result.getPayload();
                            if (updatePayload.second != null) {
                                showUnauthorized();
                                Toast.makeText(this, getString(R.string.err_unexpected_during_request),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                accountResponse = (AccountGetResponse) updatePayload.first;
                                refreshAccount();
                            }
                            break;
                    }
                }
            }
        }
        if (observable instanceof CheckoutStore) {
            if (object instanceof Integer) {
                if (accountResponse == null || accountResponse.getAccount() == null) {
                    updateOrdersBadge(0);
                    CheckoutStore.getInstance().cancelOrdersCount(this);
                    CheckoutStore.getInstance().removeListener(this);
                } else {
                    updateOrdersBadge((Integer) object);
                }
            }
        }
    }
}
