/*
 * Hosts the app's main screen. It builds one dagger component from dependencies found on the
 * activity or the application, adds an app-update component, and injects itself. It then hands
 * that same component to feature screens through the many provider interfaces it implements.
 * onCreate links the bottom bar to a tab-state stream and the navigation view model, passes the
 * launch intent to deep-link and payment handling, and subscribes to badge, onboarding, banner and
 * language-change events. The inner MainNavigator maps tab indices to fragments and bottom-bar
 * items, and it is attached to navigatorHolder only between onResume and onPause.
 */
package ru.zenvinex.main

import app.feature.di3.ComponentDependencies as AccountDependencies
import app.feature.di3.AppDependencies as AuthDependencies
import auth.account.AccountViewModel as AccountStatusViewModel
import app.analytics8.AnalyticsService
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen as installSplash
import androidx.fragment.app.Fragment
import appupdate.LaunchAppUpdateUseCase
import appupdate.ResumeAppUpdateUseCase
import appupdatedi.AppUpdateComponent
import appupdatedi.AppUpdateDependencies
import appupdateui.UpdateNotification
import appupdateui.UpdateNotificationFactory
import backpress.BackPressHandler
import baggage.BaggageDependencies
import app.main.BaseActivity
import app.main.getFirstInstallTime
import app.main.isNeverUpdated
import app.booking.di4.BookingDependencies
import brand.GetBrandUseCase
import checkout.CheckoutDependencies
import citypicker.CityPickerDependencies
import confirmdialog.showConfirmDialog
import app.core.Releasable
import app.calendar.CalendarDependencies as DatePickerDependencies
import app.push2.DeepLinkHandler as DeepLinksHandler
import di.ComponentHolder as ComponentDependenciesProvider
import dialogs.showLegalInformationDialog
import dialogs.showLoginToAccountDialog
import fares.FareRulesDependencies
import favorites.FavoritesDependencies
import host.ActivityResultHandler
import host.BottomNavigationHost
import hotelbooking.HotelBookingDependencies
import hoteldetails.HotelDetailsDependencies
import app.search.di2.SearchDependencies as HotelSearchDependencies
import insurance.InsuranceDependencies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import kupicom.showKupicomBanner
import app.ext2.observeNonNull
import app.localization2.LocalizationFlowProvider as GetLocalizationChangedStateUseCase
import app.di7.MainComponent as MainActivityComponent
import app.di7.MainDependencies as MainActivityDependencies
import app.viewmodel.main.SendAppLaunchViewModel as InitialLanguageSettingViewModel
import app.viewmodel.main.KupicomBannerViewModel
import app.viewmodel.main.NavigationViewModel
import app.navigation3.AppRouter
import app.navigation3.TabsHost as TabIdRepository
import notifications.NotificationsDependencies
import app.onboarding.ui.OnboardingScreenFactory
import orderdetails.OrderDetailsDependencies
import orders.OrdersDependencies
import orderslistdi.OrdersListDependencies
import passengers.PassengersDependencies
import app.payment6.CommonPaymentRequest
import app.injection.ProfileDependencies
import promo.PromoDependencies
import refund.RefundDependencies
import resources.R
import app.navigation4.NavigatorHolder
import ru.zenvinex.bottombar.android.view.BottomBar
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.rateapp.domain.InAppReviewService
import di.MainScreenDependencies as SearchFormDependencies
import search.SearchHistoryDependencies
import app.search5.SearchResultsDependencies
import seats.SeatSelectionDependencies
import services.AdditionalServicesDependencies
import settings.SettingsDependencies
import subscriptions.PriceSubscriptionDependencies
import support.SupportDependencies
import app.res.layout.StateListener as SupportChat
import app.mainflow.MainScreenNavigator
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper.getOrCreateViewModel
import webview.WebViewDependencies

/**
 * Nearly every provider member returns daggerComponent, so MainActivityComponent has to implement
 * all of those interfaces. The explicit casts near the end compile regardless but throw
 * ClassCastException at call time if it does not.
 */
class MainActivity : BaseActivity(),
	BottomNavigationHost,
	OrderDetailsDependencies.Provider,
	ProfileDependencies.Provider,
	SearchFormDependencies.Provider,
	SearchResultsDependencies.Provider,
	SearchHistoryDependencies.Provider,
	HotelSearchDependencies.DependenciesProvider,
	AccountDependencies.Provider,
	WebViewDependencies.Provider,
	PassengersDependencies.Provider,
	AuthDependencies.Provider,
	BookingDependencies.ParentDependencies,
	CheckoutDependencies.Provider,
	NotificationsDependencies.Provider,
	SettingsDependencies.Provider,
	SupportDependencies.Provider,
	DatePickerDependencies.Provider,
	PromoDependencies.Provider,
	OrdersDependencies.Provider,
	OrdersListDependencies.Provider,
	InsuranceDependencies.Provider,
	FareRulesDependencies.Provider,
	FavoritesDependencies.Provider,
	PriceSubscriptionDependencies.Provider,
	HotelDetailsDependencies.Provider,
	SeatSelectionDependencies.Provider,
	BaggageDependencies.Provider,
	AdditionalServicesDependencies.Provider,
	RefundDependencies.Provider,
	CityPickerDependencies.Provider,
	app.injection4.SearchDependencies.Provider,
	app.di18.Dependencies.Provider,
	app.injection4.OrderDependencies.OrderDependenciesBuilder,
	app.injection4.PriceDependencies.PriceDependenciesBuilder,
	HotelBookingDependencies.Provider,
	di.FennoRexLegacyDependencies.Provider,
	app.component.FeatureDeps.FeatureDepsProvider {

	@Inject
	lateinit var deepLinksHandler: DeepLinksHandler

	@Inject
	lateinit var router: AppRouter

	@Inject
	lateinit var analytics: AnalyticsService

	@Inject
	lateinit var navigatorHolder: NavigatorHolder

	@Inject
	lateinit var navigationBarController: Releasable

	@Inject
	lateinit var tabIdRepository: TabIdRepository

	@Inject
	lateinit var supportChat: SupportChat

	/**
	 * Kept as dagger.Lazy so the view model instance is only built when the matching
	 * ViewModelFactory lambda below calls get().
	 */
	@Inject
	lateinit var navigationViewModelProvider: dagger.Lazy<NavigationViewModel>

	@Inject
	lateinit var kupicomBannerViewModelProvider: dagger.Lazy<KupicomBannerViewModel>

	@Inject
	lateinit var accountStatusViewModelProvider: dagger.Lazy<AccountStatusViewModel>

	/**
	 * Unlike dagger.Lazy, a javax Provider does not cache, so each get() may build a new instance;
	 * it is only called from the factory lambda in initialLanguageViewModel.
	 */
	@Inject
	lateinit var initialLanguageSettingViewModelProvider: javax.inject.Provider<InitialLanguageSettingViewModel>

	@Inject
	lateinit var inAppReviewService: InAppReviewService

	@Inject
	lateinit var launchAppUpdate: LaunchAppUpdateUseCase

	@Inject
	lateinit var resumeAppUpdate: ResumeAppUpdateUseCase

	@Inject
	lateinit var getBrandUseCase: GetBrandUseCase

	@Inject
	lateinit var getLocalizationChangedStateUseCase: GetLocalizationChangedStateUseCase

	/**
	 * The factory lambda reads a lateinit injected provider, so first access must come after
	 * daggerComponent.inject in onCreate or it throws UninitializedPropertyAccessException.
	 */
	private val initialLanguageViewModel: InitialLanguageSettingViewModel by lazy {
		getOrCreateViewModel(
			this,
			ViewModelFactory(InitialLanguageSettingViewModel::class.java) { initialLanguageSettingViewModelProvider.get() },
			InitialLanguageSettingViewModel::class.java,
		)
	}
	/**
	 * Same lazy pattern; first touched in onCreate just before setupBottomBar registers the
	 * listener that calls it.
	 */
	private val navigationViewModel: NavigationViewModel by lazy {
		getOrCreateViewModel(
			this,
			ViewModelFactory(NavigationViewModel::class.java) { navigationViewModelProvider.get() },
			NavigationViewModel::class.java,
		)
	}
	/**
	 * Resolved on first use in onCreate, where its showBannerEvent is observed.
	 */
	private val kupicomBannerViewModel: KupicomBannerViewModel by lazy {
		getOrCreateViewModel(
			this,
			ViewModelFactory(KupicomBannerViewModel::class.java) { kupicomBannerViewModelProvider.get() },
			KupicomBannerViewModel::class.java,
		)
	}
	/**
	 * Also used by handlePaymentRequestIntent, which can run from onNewIntent after onCreate has
	 * already created it.
	 */
	private val accountStatusViewModel: AccountStatusViewModel by lazy {
		getOrCreateViewModel(
			this,
			ViewModelFactory(AccountStatusViewModel::class.java) { accountStatusViewModelProvider.get() },
			AccountStatusViewModel::class.java,
		)
	}
	/**
	 * Lives until onDestroy disposes it; holds the tab-state, language-change and app-update
	 * subscriptions.
	 */
	private val destroyDisposables = CompositeDisposable()
	/**
	 * Holds only the in-app review info request; also disposed in onDestroy.
	 */
	private val resultDisposables = CompositeDisposable()
	/**
	 * onPause uses clear() rather than dispose(), so the next onResume can add to it again. A
	 * disposed CompositeDisposable would immediately dispose anything added later.
	 */
	private val resumeDisposables = CompositeDisposable()

	/**
	 * Assigned in onCreate; onBackPressed checks isInitialized before using it.
	 */
	private lateinit var navigator: MainNavigator

	/**
	 * The confirm dialog shown in onCreate; onPause cancels it on every pause.
	 */
	private var dialog: Dialog? = null

	/**
	 * The getter returns a fresh builder on each access, so the deep-link handler never shares a
	 * mutable builder between calls.
	 */
	private val baseUri: Uri.Builder
		get() = Uri.Builder()
			.scheme("https")
			.authority("app.example")

	/**
	 * First accessed by inject in onCreate. Each dependency set is looked up on the activity first
	 * and then on the application context, and the lookup throws IllegalStateException if neither
	 * implements the required interface.
	 */
	private val daggerComponent: MainActivityComponent by lazy {
		// Dependencies come from the activity itself or, failing that, from the application
		var mainContext: Context = this
		if (mainContext !is MainActivityDependencies.Holder) {
			if (mainContext.applicationContext !is MainActivityDependencies.Holder) {
				throw IllegalStateException("Can not find suitable dagger provider for $mainContext")
			}
			mainContext = mainContext.applicationContext
		}
		val mainActivityDependencies = (mainContext.cast<ComponentDependenciesProvider>() as MainActivityDependencies.Holder)
			.dependencies
		var updateContext: Context = this
		if (updateContext !is AppUpdateDependencies.Provider) {
			if (updateContext.applicationContext !is AppUpdateDependencies.Provider) {
				throw IllegalStateException("Can not find suitable dagger provider for $updateContext")
			}
			updateContext = updateContext.applicationContext
		}
		val appUpdateDependencies = (updateContext.cast<ComponentDependenciesProvider>() as AppUpdateDependencies.Provider)
			.getAppUpdateDependencies()
		// The update component gets the in-app update type from the main dependencies' feature
		// flags, so main dependencies must be resolved first.
		val appUpdateComponent = AppUpdateComponent.create(
			appUpdateDependencies,
			this,
			mainActivityDependencies.featureFlags.inAppUpdateType,
		)
		MainActivityComponent.factory().create(mainActivityDependencies, appUpdateComponent, this)
	}

	/**
	 * Lazy so findViewById only runs after setContentView; the !! throws if the layout has no
	 * bottomBar view.
	 */
	private val navigationView: BottomBar by lazy { findViewById<BottomBar>(R.id.bottomBar)!! }

	private val noInternetBlock: TextView by lazy { findViewById<TextView>(R.id.noInternetBlock)!! }

	/**
	 * Called for each unit event in onCreate; selecting the orders item removes the badge again.
	 */
	private fun showOrdersBadge() {
		navigationView.getOrCreateBadge(R.id.menuOrders)
	}

	/**
	 * Sets the current tab state before subscribing, so the bar is filled even if the stream has
	 * not emitted yet. Later states are applied on the main thread until onDestroy.
	 */
	private fun setupBottomBar() {
		navigationView.setTabsState(tabIdRepository.getState())
		tabIdRepository.stateFlow()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { tabState -> navigationView.setTabsState(tabState) }
			.addTo(destroyDisposables)
		navigationView.setTabsState(tabIdRepository.getState())
		navigationView.bindActivity(this)
		// Each item goes to its tab through the view model call whose router command switches to
		// that tab of the TabsHost.
		navigationView.setOnNavigationItemSelectedListener { item ->
			when (item.itemId) {
				R.id.menuSearch -> {
					navigationViewModel.openSearch()
				}

				R.id.menuHotels -> {
					navigationViewModel.openHotels()
				}

				R.id.menuOrders -> {
					navigationViewModel.openOrders()
					navigationView.removeBadge(item.itemId)
				}

				R.id.menuSupport -> {
					navigationViewModel.openSupport()
				}

				R.id.menuProfile -> {
					navigationViewModel.openProfile()
				}
			}
			// Returns false for every item; the highlighted item is instead set by
			// MainNavigator.onTabChanged through selectItem.
			false
		}
	}

	/**
	 * Example: if the language emits en, en, ru, distinctUntilChanged yields en, ru, and skip(1)
	 * leaves ru, so recreate() runs once.
	 */
	private fun observeActivityRecreation() {
		// The first emission is the current state, only later changes recreate the activity
		destroyDisposables += getLocalizationChangedStateUseCase()
			.map { it.language }
			.distinctUntilChanged()
			.skip(1L)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { recreate() }
	}

	/**
	 * Inner so it can reach navigationView, navigationViewModel and getBrandUseCase. Built in
	 * onCreate with savedInstanceState so the superclass can restore tab state.
	 */
	inner class MainNavigator(
		savedInstanceState: Bundle?,
	) : MainScreenNavigator(
		this@MainActivity,
		supportFragmentManager,
		R.id.fragmentContainer,
		savedInstanceState,
		this@MainActivity.appLog,
	) {

		/**
		 * If index equals ordersTabId, menuOrders is highlighted without firing the item listener
		 * (false). An index matching no tab id returns before touching the bar.
		 */
		override fun onTabChanged(fragment: Fragment?, index: Int) {
			super.onTabChanged(fragment, index)
			val id = when (index) {
				searchTabId -> R.id.menuSearch
				hotelsTabId -> R.id.menuHotels
				ordersTabId -> R.id.menuOrders
				chatTabId -> R.id.menuSupport
				profileTabId -> R.id.menuProfile
				else -> return
			}
			navigationView.selectItem(id, false)
		}

		/**
		 * The chat tab has no branch, so chatTabId returns null just like an unknown index.
		 */
		override fun getFragment(index: Int): Fragment? {
			return when (index) {
				searchTabId -> createFragment("MAIN_SEARCH_FRAGMENT", null)

				hotelsTabId -> createFragment("HOTELS", null)

				ordersTabId -> createFragment("ORDER_LIST", null)

				profileTabId -> createFragment("PROFILE", null)

				else -> null
			}
		}

		/**
		 * Returns Unit for the legal dialog, the dialog helper's result for the login dialog, and
		 * null for any other key. For login, the screen's data is forwarded to openSignIn when the
		 * dialog's action runs.
		 */
		override fun resolveCustomScreen(screenKey: String, data: Any?): Any? = when (screenKey) {
			"DIALOG_LEGAL_INFORMATION" -> {
				showLegalInformationDialog(activity, this@MainActivity.getBrandUseCase())
				Unit
			}

			"DIALOG_LOGIN_TO_ACCOUNT" -> {
				showLoginToAccountDialog(this@MainActivity) {
					navigationViewModel.openSignIn(data)
				}
			}

			else -> null
		}
	}

	/**
	 * Injection and the splash screen come before super.onCreate. The androidx splash API needs
	 * installSplashScreen there, and BaseActivity may already use injected fields.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		daggerComponent.inject(this)
		installSplashScreen()

		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)
		window.setBackgroundDrawable(null)
		// Created after setContentView because MainScreenNavigator is given
		// R.id.fragmentContainer.
		navigator = MainNavigator(savedInstanceState)

		inAppReviewService.requestReviewInfo(this)
			.subscribe()
			.addTo(resultDisposables)

		launchAppUpdate()
			.subscribe()
			.addTo(destroyDisposables)

		// Creates the view models before anything observes them
		initialLanguageViewModel
		navigationViewModel
		accountStatusViewModel
		setupBottomBar()

		// A recreated activity still carries the same intent, so deep links are only routed on a
		// fresh start to avoid handling them twice.
		if (savedInstanceState == null) {
			deepLinksHandler.onNewIntent(intent, baseUri)
		}
		observeActivityRecreation()
		viewModel.unitEvents.observeNonNull(this) {
			showOrdersBadge()
		}
		// Unlike deep links, the payment extra is checked on every create, including after
		// recreation.
		handlePaymentRequestIntent(intent)
		showOnboardingDialog()
		kupicomBannerViewModel.showBannerEvent.observeNonNull(this) {
			showKupicomBanner(this, router, kupicomBannerViewModel::trackBannerAction)
		}

		// The callback asks the view model to refresh the location; the returned dialog is kept so
		// onPause can cancel it.
		dialog = showConfirmDialog(this) {
			viewModel.refreshLocation()
		}
		// Only one of the two is called: a never-updated install emits the start signal, otherwise
		// the banner model checks the first install time.
		if (isNeverUpdated()) {
			viewModel.emitStartSignal()
		} else {
			kupicomBannerViewModel.checkFirstInstallTime(getFirstInstallTime())
		}
	}

	/**
	 * resumeDisposables is not disposed here; onPause, which runs before onDestroy, has already
	 * cleared it.
	 */
	override fun onDestroy() {
		deepLinksHandler.close()
		destroyDisposables.dispose()
		resultDisposables.dispose()

		navigationView.unbindActivity()
		super.onDestroy()
	}

	/**
	 * Runs both intent handlers for an intent delivered to the existing instance; no
	 * savedInstanceState check applies here.
	 */
	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		deepLinksHandler.onNewIntent(intent, baseUri)
		handlePaymentRequestIntent(intent)
	}

	/**
	 * Detaching first means router commands issued while paused are not applied to this navigator.
	 */
	override fun onPause() {
		navigatorHolder.detach()
		resumeDisposables.clear()
		dialog?.cancel()
		super.onPause()
	}

	/**
	 * Each resume re-creates the update notification, reattaches the navigator and restarts the
	 * support-chat observer, and the matching pause undoes all of it.
	 */
	override fun onResume() {
		super.onResume()
		// getRootView()!! throws if the root view is missing at this point.
		val updateNotification = UpdateNotificationFactory.create(UpdateNotification.Anchor.ViewAnchor(getRootView()!!))
		resumeAppUpdate.resume(updateNotification.getCallback())
			.subscribe()
			.addTo(resumeDisposables)
		navigatorHolder.attach(navigator)
		// The activity's hashCode is used as the observer key, so the same instance always uses
		// the same key across resumes.
		val availableSupportDataKey = hashCode()
		supportChat.observe(availableSupportDataKey, navigationView::setUnreadConversationCount)
		// Registers supportChat.clear() as a disposable, so the resumeDisposables.clear() in
		// onPause also stops the unread-count updates.
		Disposables
			.fromAction { supportChat.clear() }
			.addTo(resumeDisposables)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Tab state is written after super so the navigator's entries are added to the bundle the
		// framework has already filled.
		navigator.saveTabState(outState)
	}

	override fun onBackPressed() {
		// Takes the last matching fragment in the manager's list; if one exists, it alone handles
		// the press.
		val backPressHandler = supportFragmentManager.fragments.lastOrNull { it is BackPressHandler }
		if (backPressHandler != null) {
			(backPressHandler as BackPressHandler).handleBackPressed()
			return
		}
		if (::navigator.isInitialized) {
			// Order of handling: popup, screen and search overlays; then the navigator's own
			// handling; then the system default.
			if (navigator.popupContainer.isVisible() ||
				navigator.screenContainer.isVisible() ||
				navigator.searchContainer.isVisible()
			) {
				// Any visible overlay container closes first through navigator.back, before
				// tab-level handling.
				navigator.back()
			} else if (!navigator.handleBack()) {
				// An IllegalStateException from the default handling is reported and the search
				// tab is shown instead of crashing.
				try {
					super.onBackPressed()
				} catch (e: IllegalStateException) {
					analytics.sendErrorEvent(e)
					navigator.switchTab(navigator.searchTabId)
				}
			}
		} else {
			// The error is reported, but the press still falls through to the default handling.
			analytics.sendErrorEvent(IllegalStateException("Navigator is not initialized"))
			super.onBackPressed()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
		// The result goes to super only when the current container fragment is not an
		// ActivityResultHandler or returns false from handleActivityResult.
		if (fragment !is ActivityResultHandler || !fragment.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data)
		}
	}

	private fun showOnboardingDialog() {
		// Each onboarding state shows a new dialog fragment under the same fixed tag.
		viewModel.onboardingStates.observeNonNull(this) { onboarding ->
			OnboardingScreenFactory.create(onboarding)
				.show(supportFragmentManager, "OnboardingScreenFactory.OnboardingDialogFragment")
		}
	}

	/**
	 * Returns null when the extra is missing or is not a CommonPaymentRequest, so such intents are
	 * ignored.
	 */
	private fun handlePaymentRequestIntent(intent: Intent) =
		intent.getSerializableExtra("PAYMENT_REQUEST_TO_OPEN_ORDER_ARG")?.let { newOrderPayment ->
			(newOrderPayment as? CommonPaymentRequest)?.let { accountStatusViewModel.proceedWithPayment(it) }
		}

	private fun installSplashScreen() {
		installSplash()
	}

	override fun getCommonOrdersDependencies(): OrdersDependencies = daggerComponent

	/**
	 * Order and price dependencies come from the application's object graph, not this activity's
	 * component. The casts throw if the application or its component has another type.
	 */
	override fun getOrderDependencies(): app.injection4.OrderDependencies =
		((application as app.BaseApplication).getAppComponent() as di.ObjectGraph).get(app.injection4.OrderDependencies::class.java)

	override fun getPriceDependencies(): app.injection4.PriceDependencies =
		((application as app.BaseApplication).getAppComponent() as di.ObjectGraph).get(app.injection4.PriceDependencies::class.java)

	override fun getNotificationsDependencies(): NotificationsDependencies = daggerComponent

	override fun getBaggageDependencies(): BaggageDependencies = daggerComponent

	override val appDependencies: AuthDependencies get() = daggerComponent

	override fun getSupportDependencies(): SupportDependencies = daggerComponent

	override fun getProfileDependencies(): ProfileDependencies = daggerComponent

	override val dependencies21: AccountDependencies get() = daggerComponent

	override fun getMainScreenDependencies(): SearchFormDependencies = daggerComponent

	override fun getOrderDetailsDependencies(): OrderDetailsDependencies = daggerComponent

	override val dependencies: BookingDependencies get() = daggerComponent

	/**
	 * navigationBarController is not involved; the show and hide calls only flip this view's
	 * visibility.
	 */
	override fun showNavigationBar() {
		navigationView.visibility = View.VISIBLE
	}

	override fun calendarDependencies(): DatePickerDependencies = daggerComponent

	override fun getAdditionalServicesDependencies(): AdditionalServicesDependencies = daggerComponent

	override fun getRefundDependencies(): RefundDependencies = daggerComponent

	override fun getHotelDetailsDependencies(): HotelDetailsDependencies = daggerComponent

	override fun getPromoDependencies(): PromoDependencies = daggerComponent

	override fun getCheckoutDependencies(): CheckoutDependencies = daggerComponent

	override fun getFareRulesDependencies(): FareRulesDependencies = daggerComponent

	override fun getBraraRiaDependencies(): PriceSubscriptionDependencies = daggerComponent

	override fun getHotelBookingDependencies(): HotelBookingDependencies = daggerComponent

	/**
	 * True only for VISIBLE, so both GONE (set by hideNavigationBar) and INVISIBLE count as
	 * hidden.
	 */
	override fun isNavigationBarVisible(): Boolean = navigationView.visibility == View.VISIBLE

	override fun getWebViewDependencies(): WebViewDependencies = daggerComponent

	/**
	 * Does nothing, because onCreate already sets the content view.
	 */
	override fun initLayout() = Unit

	// BaseActivity reports the connection: connected shows the main content, disconnected the notice.
	override fun showMainContent() = hideNoInternetBlock()

	/**
	 * Ends with the no-internet notice visible.
	 */
	override fun hideNetworkStatus() = showNoInternetBlock()

	override fun hideNoInternetBlock() {
		noInternetBlock.visibility = View.GONE
	}

	/**
	 * Does nothing; hiding the notice is done by showMainContent.
	 */
	override fun onInternetRestored() {}

	override fun showNoInternetBlock() {
		noInternetBlock.visibility = View.VISIBLE
	}

	override fun getSettingsDependencies(): SettingsDependencies = daggerComponent

	/**
	 * The cast is checked only at run time, so a component lacking this interface fails with
	 * ClassCastException when a feature asks for it.
	 */
	override fun provideSearchDependencies() = daggerComponent as app.injection4.SearchDependencies

	override fun provideDependencies() = daggerComponent as app.di18.Dependencies

	override fun provideFennoRexLegacyDependencies() = daggerComponent as di.FennoRexLegacyDependencies

	override fun getCityPickerDependencies(): CityPickerDependencies = daggerComponent

	override val dependencies16: HotelSearchDependencies get() = daggerComponent

	override fun getFavoritesDependencies(): FavoritesDependencies = daggerComponent

	override fun getInsuranceDependencies(): InsuranceDependencies = daggerComponent

	override fun getSearchHistoryDependencies(): SearchHistoryDependencies = daggerComponent

	override fun provideOrdersListDependencies(): OrdersListDependencies = daggerComponent

	override fun getSeatSelectionDependencies(): SeatSelectionDependencies = daggerComponent

	override fun getPassengersDependencies(): PassengersDependencies = daggerComponent

	override fun hideNavigationBar() {
		navigationView.visibility = View.GONE
	}

	/**
	 * Returns app.search5.SearchDependencies, not the SearchResultsDependencies type named by the
	 * interface.
	 */
	override fun provideSearchResultsDependencies(): app.search5.SearchDependencies = daggerComponent

	/**
	 * Like the other cast providers, this fails with ClassCastException on access if the component
	 * does not implement FeatureDeps.
	 */
	override val deps: app.component.FeatureDeps get() = daggerComponent as app.component.FeatureDeps
}
