/*
 * Hosts the order screens. It reads the launching Intent to pick the first screen and its
 * arguments, then serves many dependency-provider interfaces to its fragments. Most of those come
 * from the component held by OrderDiViewModel; the step-1 ones come from the booking session's
 * component. The Intent is built by the companion's createIntent, whose action strings and extras
 * loadOrderFromIntent decodes into cameFrom and orderArgs. The inner Navigator later turns those
 * two fields into the first fragment. Navigator keeps its own stack of screen keys, which decides
 * whether back pops a screen, returns to the main activity or finishes. Navigator holders are
 * attached in onResume and detached in onPause.
 */
package ru.zenvinex.mainflow.common.view

import app.components3.FullDependencies
import app.account2.AgreementDependencies
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.BaseApplication as ProjectApp
import app.main.BaseActivity
import app.booking.di3.BookingDependencies
import bookingcreate.BookingCreateParams
import bookingdata.OrderArgs
import app.ordering.steptwo.SecondStepParams as ReservingSeatsData
import app.carriage4.mapCarriages
import brand.GetBrandUseCase
import by.kirich1409.viewbindingdelegate.viewBinding
import app.fragment.component.CheckoutDependencies
import app.di16.AppDependencies
import api.contract.AppConfiguration2 as AppConfigurationRepo
import errors.forEmpty as onLoadingChanged
import app.ext2.hideKeyboard
import app.ext2.toErrorViewState as mapError
import app.ext2.observeNonNull
import app.ext2.setThrottledClickListener
import app.component.FeatureDeps
import app.checking.di.FlowDependencies
import insurance.InsuranceDependencies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.io.Serializable
import java.util.Stack
import javax.inject.Inject
import app.oblavo.BookingViewModel
import app.localization2.LocalizationFlowProvider as GetLocalizationChangedStateUseCase
import app.additions.meal.MealComponentProvider
import app.navigation4.NavigatorHolder
import notifications.NotificationsDependencies
import additionalservice.onlinereg.OnlineRegComponent
import orderdetails.OrderDetailsDependencies
import app.di.module.OrderDependencies
import app.fragmentfactory.createFragment as createOrderFragment
import passengers.PassengersDependencies
import app.booking.presentation.Step1Fragment
import app.payment6.CommonPaymentRequest as PaymentRequest
import pdf.reader.PdfNativeReaderFragment
import app.melmedor.OblavoParams
import app.melmedor.OblavoReason
import app.injection.ProfileDependencies
import feature.di.ScreenDependencies
import app.di2.SearchDependencies
import app.carriage.CarriageTypesBySegment
import refund.RefundDependencies
import app.ui.helpers.ActivityResultListener
import app.navigation3.AppRouter
import backpress.BackPressHandler
import resources.R
import ru.zenvinex.app.databinding.ActivityOrderBinding
import ru.zenvinex.cicerone.commands.BackTo
import ru.zenvinex.cicerone.commands.Forward
import ru.zenvinex.cicerone.commands.Replace
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.core.main.utils.replaceTop as pushIfLast
import ru.zenvinex.core.main.utils.cast as unsafeCast
import ru.zenvinex.main.MainActivity
import ru.zenvinex.mainflow.common.di.OrderDiViewModel
import app.mainflow.MainScreenNavigator
import app.mainflow.ScreenNavigator
import railway.compartment.SegmentArgs
import railway.compartment.SegmentFragmentFactory
import screenargs.SecondStepArgs as BookingResponseData
import app.ordering.steptwo.BookingSourceParams.BookingResponseStepParams
import app.ordering.steptwo.BookingSourceParams.ErrorStepParams
import app.ordering.steptwo.BookingSourceParams.ReservingSeatsStepParams
import promo.PromoDependencies
import app.ordering.steptwo.SecondStepFragment
import app.guarantee.AdditionalServiceComponent
import app.guarantee.AnalyticsComponent
import app.guarantee.ConfigComponent
import app.guarantee.NavigationComponent
import app.guarantee.OblaVoOnlineRegDependencies
import app.guarantee.PresenterComponent
import app.guarantee.ScreenComponent
import core.result.Resource
import support.SupportDependencies
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper.getOrCreateViewModel as obtainViewModel

/**
 * Each provider interface resolves through one of two graphs. requireComponent() serves the order
 * graph, and bookingSession.component serves the step-1 booking graph. Either one throws if its
 * component has not been built.
 */
class OrderActivity : BaseActivity(),
        FullDependencies.ParentComponentProvider,
        di.CalreNiaDependencies.Provider,
        ScreenComponent.ScreenComponentProvider,
        AdditionalServiceComponent.AdditionalServiceComponentProvider,
        NavigationComponent.NavigationComponentProvider,
        MealComponentProvider.Provider,
        OnlineRegComponent.ComponentProvider,
        AnalyticsComponent.AnalyticsComponentProvider,
        ConfigComponent.ConfigComponentProvider,
        PresenterComponent.PresenterComponentProvider,
        OrderDetailsDependencies.Provider,
        AppDependencies.ParentDependencies,
        FeatureDeps.FeatureDepsProvider,
        NotificationsDependencies.Provider,
        InsuranceDependencies.Provider,
        AgreementDependencies.AgreementDependenciesProvider,
        CheckoutDependencies.Provider,
        PassengersDependencies.Provider,
        OblaVoOnlineRegDependencies.DependenciesProvider,
        BookingDependencies.BookingDependenciesHost,
        RefundDependencies.Provider,
        ProfileDependencies.Provider,
        ScreenDependencies.ScreenDependenciesProvider,
        app.di2.ScreenDependencies.ScreenDependenciesHolder,
        SearchDependencies.Provider,
        FlowDependencies.ParentDependencies,
        PromoDependencies.Provider,
        SupportDependencies.Provider,
        order2.OrderDependencies.OrderDependenciesProvider,
        app.di.component.AppConfigurationImpl.Provider,
        app.di.PassengerAndTicketsDependencies.DaggerProvider,
        app.search.di2.SearchDependencies.DependenciesProvider,
        dependencies2.Dependencies.Provider,
        app.feature.di3.AppDependencies.Provider,
        app.di.viewmodel.Dependencies.DependenciesProvider,
        component.Dependencies.ScopedDependencies
{
    // Attached to the inner Navigator in onResume and detached in onPause.
    @Inject lateinit var navigatorHolder: NavigatorHolder
    // Receives mainNavigator instead of navigator, so the two holders carry different navigators
    // while the activity is resumed.
    @Inject lateinit var additionalNavigatorHolder: NavigatorHolder
    @Inject lateinit var getLocalizationChangedStateUseCase: GetLocalizationChangedStateUseCase
    @Inject lateinit var appRouter: AppRouter
    @Inject lateinit var getBrandUseCase: GetBrandUseCase
    @Inject lateinit var appConfigurationRepo: AppConfigurationRepo
    // Used only on the check_status_and_load_order path, to build a BookingViewModel from
    // OblavoParams.
    @Inject lateinit var loadOrderViewModelFactory: BookingViewModel.BookingViewModelFactory

    // Created in onCreate. The back callback asks it to pop its local stack before the inner
    // Navigator is consulted.
    private var mainNavigator: ScreenNavigator? = null
    // Assigned in onCreate after the back callback is registered, which is why that callback
    // checks isInitialized before using it.
    private lateinit var navigator: Navigator
    private val disposables = CompositeDisposable()

    // Created lazily on first access, which is the injectDependencies call in onCreate, so
    // createDiViewModel runs before any field injection.
    private val diViewModel by lazy {
        obtainViewModel(
                this,
                ViewModelFactory(OrderDiViewModel::class.java, ::createDiViewModel),
                OrderDiViewModel::class.java
        )
    }
    // Lazy because the binding can only be read after setContentView has run in onCreate.
    private val noInternetBlock by lazy { ui.noInternetMessage.root }
    // Bound to the contentLayout view, so it is valid only after setContentView.
    private val ui by viewBinding(ActivityOrderBinding::bind, R.id.contentLayout)
    // Set only by loadOrderFromBundle; it stays null for every other launch action, which makes
    // loadOrder a no-op.
    private var bookingViewModel: BookingViewModel? = null
    // Screen key for the first tab fragment. loadOrderFromIntent writes it, and on the
    // check-status path createFragment fills it when it is still null.
    private var cameFrom: String? = null
    private var orderToken: String? = null
    // Data handed to createFragment with cameFrom: a PaymentRequest, an OrderArgs, or whatever the
    // first check-status screen received.
    private var orderArgs: Any? = null
    /**
     * Step 1's booking session for the booking this activity was started with, built and started as BookingFlowActivity does:
     * a new booking from its search variant, or a booking reopened at its second step (from a step-2 link or the orders
     * list's status check) loaded by its token (the session's BookingLoad, as BookingFlowActivity's TokenStep), which
     * loads the booking's payment for step 2.
     */
    private val bookingSession by lazy {
        // The factory runs only when the helper has no RailwayViewModel yet, so the search variant
        // is built from the Intent once.
        obtainViewModel(this, ViewModelFactory(app.feature.di.RailwayViewModel::class.java) {
            val params = intent.getSerializableExtra("EXTRA_BOOKING_CREATE") as? BookingCreateParams
            val deps = (application as app.feature.di.ActivityDeps.DepsProvider).activityDeps
            val locale = deps.localizationSettingProvider()
            val passengers = params?.passengers?.run { booking.flow2.PassengersCount(adults, children, infants, childrenAges) }
            val localization = search.model.LocalizationOptions(locale.countryCode, value.types.LanguageCode(locale.language.code), locale.currencyCode)
            // Without EXTRA_BOOKING_CREATE, the token comes from the orderToken field or, failing
            // that, the ARG_ORDER_TOKEN extra. checkNotNull throws if neither is present.
            val variant = if (params == null) search.model.SearchVariant.createTokenVariant(checkNotNull(orderToken ?: intent.extras?.getString(ARG_ORDER_TOKEN)))
                else search.model.SearchVariant.createSearchVariant(params.itinerary, localization, passengers!!.childrenAges)
            // Subscriptions are bound once, right after construction, so the session starts
            // working before any screen asks for its component.
            app.feature.di.RailwayViewModel(this, deps, variant, passengers, app.carriage3.SegmentCarriages(params?.carriageClasses.orEmpty())).apply { bindSubscriptions() }
        }, app.feature.di.RailwayViewModel::class.java)
    }

    // The double-bang throws if the session has not built its component yet.
    override fun step1Dependencies(): app.di.component.AppConfigurationImpl = bookingSession.component!!

    // Step 1's and step 2's screens take the booking session's graph, as in BookingFlowActivity: the citizenship list, the
    // contacts' sign-in, the baggage screen, the mile card editor, step 2's seat selection.
    override fun provideDependencies(): dependencies2.Dependencies = bookingSession.component!!

    // Same step-1 booking graph as provideDependencies, exposed under a different interface.
    override val dependencies13: component.Dependencies get() = bookingSession.component!!

    override val appDependencies: app.feature.di3.AppDependencies get() = bookingSession.component!!

    // The baggage graph is derived from the session component through BookingFlowActivity's shared
    // helper rather than built here.
    override val baggageDependencies get() = ru.zenvinex.mainflow.BookingFlowActivity.baggageDependencies(bookingSession.component!!)

    override val checkoutDependencies: CheckoutDependencies get() = bookingSession.component!!

    /** Performs the step-1 session's router commands in this activity's screen container (as BookingFlowActivity's navigator does in its own). */
    private val bookingNavigator by lazy { navigation.BottomSheetNavigator(this, R.id.orderFragmentContainer) }

    // Builds the order graph from the application's components plus an OrderDependencies.Provider.
    // The activity is tried first, then the application context, and the method throws if neither
    // implements the provider. The carriage classes come from the create params when they are
    // present.
    private fun createDiViewModel(): OrderDiViewModel {
        val appComponent = (applicationContext as ProjectApp).appComponents()
        val orderComponentModule: OrderDependencies.Provider =
                if ((this as Any) is OrderDependencies.Provider) {
                    unsafeCast()
                } else {
                    if (applicationContext !is OrderDependencies.Provider) {
                        throw IllegalStateException("Can not find suitable dagger provider for $this")
                    }
                    applicationContext.unsafeCast()
                }
        val orderComponent = orderComponentModule.orderDependencies

        val bookingCreateParams = intent?.getSerializableExtra("EXTRA_BOOKING_CREATE")
                ?.unsafeCast<BookingCreateParams>()
        // Without the EXTRA_BOOKING_CREATE extra, the carriage classes passed on are empty.
        val carriageTypesBySegment = CarriageTypesBySegment(mapCarriages(bookingCreateParams?.carriageClasses.orEmpty()))

        return OrderDiViewModel(
                appComponent,
                orderComponent,
                this,
                carriageTypesBySegment
        )
    }

    // Enabled from creation, so it takes every back press dispatched to this activity until it is
    // removed.
    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Ignores presses once the activity is finishing, so no navigation command runs on a
            // closing screen.
            if (isFinishing) return
            // The topmost resumed BackPressHandler fragment consumes the press before any
            // navigator sees it.
            val fragment = findActiveDialogFragment()
            if (fragment != null) {
                fragment.handleBackPressed()
                return
            }
            // popLocalStack returning true means mainNavigator handled the press.
            if (mainNavigator?.popLocalStack() == true) return
            if (::navigator.isInitialized) {
                // An open screen, popup or search overlay is closed first. Only when all three
                // are hidden does back reach handleBack.
                if (navigator.screenContainer.isVisible() ||
                        navigator.popupContainer.isVisible() ||
                        navigator.searchContainer.isVisible()) {
                    navigator.back()
                } else {
                    navigator.handleBack()
                }
            } else {
                // Removing the callback before re-dispatching stops the press from landing here
                // again, so the dispatcher falls back to its default handling.
                remove()
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    // The order of steps matters here. The callback is added before super; injection runs before
    // super.onCreate, which also creates diViewModel. The Intent is parsed before Navigator is
    // built, so cameFrom and orderArgs are ready when getFragment reads them.
    override fun onCreate(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, backCallback)
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        loadOrderFromIntent()

        mainNavigator = ScreenNavigator(
                this,
                supportFragmentManager,
                R.id.orderFragmentContainer,
                appRouter,
                appLog,
                getBrandUseCase,
                appConfigurationRepo
        )

        // Takes savedInstanceState so it can restore the tab state that onSaveInstanceState writes
        // through saveTabState.
        navigator = Navigator(
                this,
                supportFragmentManager,
                R.id.orderFragmentContainer,
                savedInstanceState
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Only language changes recreate the activity; distinctUntilChanged drops repeats of the
        // same language.
        disposables += getLocalizationChangedStateUseCase()
                .map { it.language }
                .distinctUntilChanged()
                .skip(1) // Skip current locale on subscription
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { recreate() }

        // Does nothing unless loadOrderFromBundle created bookingViewModel.
        loadOrder()
    }

    // Decides the first screen from the extras. A payment request wins over everything else.
    // Otherwise a token with step 2 opens SECOND_STEP, and everything else opens BOOKING. For
    // example, a token with step 2 and EXTRA_FROM "fromExternalLink" gives OrderArgs(token,
    // "external_link", error); the same with step 0 gives BOOKING.
    private fun loadOrderFromIntent() {
        if (intent.action == "check_status_and_load_order") {
            loadOrderFromBundle()
            return
        }

        // A missing step extra reads as 0, which never selects the step-2 branch.
        val step = intent.getIntExtra(EXTRA_BOOKING_ORDER_STEP, 0)
        orderToken = intent.getStringExtra(EXTRA_BOOKING_ORDER_TOKEN)
        val orderError: String? = intent.getStringExtra(EXTRA_FROM)
        val orderPaymentRequest = intent.getSerializableExtra(EXTRA_ORDER_PAYMENT_REQUEST)
        val orderPayError = intent.getSerializableExtra(EXTRA_PAY_ERROR) as? Exception

        when {
            orderPaymentRequest is PaymentRequest -> {
                cameFrom = "CARD_PAYMENT"
                orderArgs = orderPaymentRequest
            }
            // A token without step 2, or step 2 without a token, falls through to BOOKING.
            orderToken != null && step == 2 -> {
                cameFrom = "SECOND_STEP"
                orderArgs = OrderArgs(
                    orderToken!!,
                    if (orderError == FROM_EXTERNAL_LINK) "external_link" else "orders",
                    orderPayError,
                )
            }
            else -> {
                cameFrom = "BOOKING"
                // On this path EXTRA_FROM is passed as the error argument of OrderArgs, and the
                // token may be null.
                orderArgs = OrderArgs(orderToken, orderError)
            }
        }
    }

    // A missing token or came-from value becomes an empty string rather than null. The other three
    // values stay nullable, and the reason key is decoded by OblavoReason.fromKey.
    private fun loadOrderFromBundle() {
        val orderToken = intent.extras?.getString(ARG_ORDER_TOKEN) ?: ""
        val cameFrom = intent.extras?.getString(ARG_CAME_FROM) ?: ""
        val defaultHeadTo = intent.extras?.getString(ARG_DEFAULT_HEAD_TO)
        val deeplinkSource = intent.extras?.getString(ARG_DEEPLINK_SOURCE)
        val oblavoReason = OblavoReason.fromKey(intent.extras?.getString(ARG_OBLAVO_REASON))

        val oblavoParams = OblavoParams(
            orderToken,
            cameFrom,
            defaultHeadTo,
            deeplinkSource,
            oblavoReason,
        )
        // The factory defers to the injected assisted factory, so OblavoParams reach
        // BookingViewModel only when the helper creates a new instance.
        val factory = ViewModelFactory(BookingViewModel::class.java) {
            loadOrderViewModelFactory.create(oblavoParams)
        }
        bookingViewModel = obtainViewModel(
            this,
            factory,
            BookingViewModel::class.java
        )
    }

    override fun onPause() {
        navigatorHolder.detach()
        additionalNavigatorHolder.detach()
        // Guarded by the extra so that pausing a non-booking flow does not lazily create
        // bookingSession. Without create params and a token, that creation would throw.
        if (intent.hasExtra("EXTRA_BOOKING_CREATE")) bookingSession.withComponent { catalog.removeNavigator() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.attach(navigator)
        mainNavigator?.let(additionalNavigatorHolder::attach)
        // Mirrors onPause: the session's router performs its commands through bookingNavigator
        // only while the activity is resumed.
        if (intent.hasExtra("EXTRA_BOOKING_CREATE")) bookingSession.withComponent { catalog.setNavigator(bookingNavigator) }
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super so the Navigator's tab state is added to the same bundle that onCreate
        // passes back to it.
        navigator.saveTabState(outState)
    }

    override fun onDestroy() {
        // Disposing stops the locale subscription, so no recreate() call arrives after
        // destruction.
        disposables.dispose()
        super.onDestroy()
        backCallback.remove()
    }

    // findLast picks the most recently added resumed handler, so the topmost dialog answers back
    // first.
    private fun findActiveDialogFragment(): BackPressHandler? =
            supportFragmentManager.fragments.findLast { it is BackPressHandler && it.isResumed } as? BackPressHandler

    // The toolbar Up arrow hides the keyboard and then goes through the same back callback as the
    // system back press.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            hideKeyboard(this)
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    // Gives the fragment in the order container the first chance at the result; super runs only
    // when the fragment is not a listener or does not consume it.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragment = supportFragmentManager.findFragmentById(R.id.orderFragmentContainer)
        if (fragment !is ActivityResultListener || !fragment.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Every order-graph provider below goes through this accessor and throws if OrderDiViewModel
    // holds no component.
    private fun requireComponent() = diViewModel.component
            ?: throw IllegalStateException("Component is not initialized")

    override fun calreNiaDependencies(): di.CalreNiaDependencies = requireComponent().calreNiaDependencies

    override fun getPassengersDependencies(): PassengersDependencies = requireComponent()

    override fun getRefundDependencies(): RefundDependencies = requireComponent()

    override fun getDependencies(): app.di.PassengerAndTicketsDependencies = requireComponent()

    override fun presenterComponent(): PresenterComponent = requireComponent().presenterComponent

    override val configComponent: ConfigComponent get() = requireComponent().configComponent

    override val screenComponent: ScreenComponent get() = requireComponent().screenComponent

    override val additionalServiceComponent: AdditionalServiceComponent get() = requireComponent().additionalServiceComponent

    override fun getDependencies32(): OblaVoOnlineRegDependencies = requireComponent()

    override val mealComponent: MealComponentProvider get() = requireComponent()

    override val component: OnlineRegComponent get() = requireComponent()

    override val logger: AnalyticsComponent get() = requireComponent().analyticsComponent

    override fun getSupportDependencies(): SupportDependencies = requireComponent()

    override val navigationComponent: NavigationComponent get() = requireComponent().navigationComponent

    override val fullDependencies: FullDependencies get() = requireComponent()

    override fun getAppDependencies(): AppDependencies = requireComponent()

    override fun getOrderDetailsDependencies(): OrderDetailsDependencies = requireComponent()

    override fun dependencies(): BookingDependencies = requireComponent()

    override val dependencies: AgreementDependencies get() = requireComponent()

    override fun getPromoDependencies(): PromoDependencies = requireComponent()

    override val flowDependencies: FlowDependencies get() = requireComponent()

    override val orderDependencies: order2.OrderDependencies get() = requireComponent().orderScreenDependencies

    override val deps: FeatureDeps get() = requireComponent()

    override fun getNotificationsDependencies(): NotificationsDependencies = requireComponent()

    override fun getScreenDependencies(): ScreenDependencies = requireComponent()

    override val screenDependencies: app.di2.ScreenDependencies get() = requireComponent().extrasScreenDependencies

    override fun getInsuranceDependencies(): InsuranceDependencies = requireComponent()

    override fun getSearchDependencies(): SearchDependencies = requireComponent()

    override val dependencies16: app.search.di2.SearchDependencies get() = requireComponent().hotelSearchDependencies

    override fun getProfileDependencies(): ProfileDependencies = requireComponent()

    override fun hideNetworkStatus() {
        noInternetBlock.visibility = View.VISIBLE
    }

    override fun showMainContent() {
        noInternetBlock.visibility = View.GONE
    }

    // The layout is set directly in onCreate, so the base class hook has nothing to do.
    override fun initLayout() = Unit

    // First access to diViewModel happens here, which builds the order graph before the fields are
    // injected.
    private fun injectDependencies() {
        (diViewModel.component ?: throw IllegalStateException("Component is not initialized")).inject(this)
    }

    // Starts the load, then observes state. Loading shows the loader stub and its container
    // together. A mapped error shows the message and a retry button. Success hides the whole
    // loading block.
    private fun loadOrder() = bookingViewModel?.let { viewModel ->
        viewModel.load()
        viewModel.state.observeNonNull(this) { state ->
            state.onLoadingChanged { isLoading ->
                ui.orderLoad.orderLoaderStub.visibility = if (isLoading) View.VISIBLE else View.GONE
                ui.orderLoad.root.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            when (state) {
                is Resource.ErrorState -> {
                    // When the error maps to no view state, nothing is shown and the loading block
                    // keeps whatever visibility it last had.
                    mapError(state.error)?.let {
                        ui.orderLoad.root.visibility = View.VISIBLE
                        ui.orderLoad.orderLoaderStub.visibility = View.GONE
                        ui.orderLoad.errorLayout.apply {
                            root.visibility = View.VISIBLE
                            messageText.text = it.message
                            retryButton.text = it.primaryButtonText ?: getString(R.string.try_again)
                            // The retry button calls load again on the same ViewModel.
                            retryButton.setThrottledClickListener(action = viewModel::load)
                        }
                    }
                }
                is Resource.SuccessState<*> -> ui.orderLoad.root.visibility = View.GONE
                else -> Unit
            }
        }
    }

    // Extends the shared screen navigator with a stack of screen keys. forward, replace and
    // getFragment push keys, and backTo clears them. handleBack reads the stack to decide between
    // popping a tab screen, going to the main activity's orders list, or finishing.
    inner class Navigator(
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
        standardContainerId: Int,
        savedInstanceState: Bundle?
    ) : MainScreenNavigator(
        activity,
        fragmentManager,
        standardContainerId,
        savedInstanceState,
        appLog
    ) {
        /**
         * Stays null until getFragment first runs, and the null case counts as a single-entry
         * stack.
         */
        private var stack: Stack<String>? = null

        /**
         * True for a null stack, an empty one, or one with a single key. For example, [BOOKING] is
         * single, while [BOOKING, ORDER] is not.
         */
        private val isStackSingle: Boolean
            get() = stack?.let { it.isEmpty() || it.size == 1 } ?: true


        /**
         * Pops one key. ORDER and REFUND_RESULT leave through finishToMain, and so does VIEW_PDF
         * when the PDF view is not shown. Anything else asks the tab router to exit and finishes
         * if that throws. For example, [CARD_PAYMENT, TARIFF_X] pops TARIFF_X and exits the tab
         * router. The method always reports the press as handled.
         */
        override fun handleBack(): Boolean {
            // finish if stack is empty or has only a single item
            if (isStackSingle) {
                this@OrderActivity.finish()
            } else {
                val screenKeyToRemove = stack?.pop()
                when {
                    screenKeyToRemove == "ORDER" ||
                        screenKeyToRemove == "REFUND_RESULT" -> finishToMain(this@OrderActivity)
                    screenKeyToRemove == "VIEW_PDF" && !PdfNativeReaderFragment.isViewShown -> finishToMain(this@OrderActivity)
                    runCatching { getTabRouter().exit() }.isFailure -> this@OrderActivity.finish()
                }
            }
            return true
        }

        override fun backTo(command: BackTo) {
            // A null key means going back to the root, so the stack is emptied and the next back
            // press finishes the activity.
            if (command.screenKey == null) stack?.clear()
            super.backTo(command)
        }

        /**
         * Screens handled here as fragments return null so no activity is launched for them.
         * Search and chat screens reopen MainActivity with clear-top and single-top flags, and
         * each gets an action string that tells MainActivity what to show.
         */
        override fun createIntent(context: Context?, screen: String?, transitionData: Any?): Intent? {
            return when (screen) {
                "BOOKING" -> null
                "SEARCH_RESULTS" -> Intent(context, MainActivity::class.java)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        action = "search_results_from_order"
                    }
                "MAIN_SEARCH_FRAGMENT" -> Intent(context, MainActivity::class.java)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        action = "search_form_from_order"
                    }
                "CHAT" -> Intent(context, MainActivity::class.java)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        action = "load_booking_from_itinerary"
                    }
                "SECOND_STEP" -> null
                else -> super.createIntent(context, screen, transitionData)
            }
        }

        /**
         * The index is ignored; each call pushes cameFrom again when it is set and builds the same
         * first screen from cameFrom and orderArgs.
         */
        override fun getFragment(index: Int): Fragment? {
            if (stack == null) stack = Stack()

            cameFrom?.let { stack?.push(it) }
            return createFragment(cameFrom ?: "", orderArgs)
        }

        override fun replace(replace: Replace) {
            // SECURE_3DS is kept off the stack so back never counts it as a screen; every other
            // key goes through pushIfLast.
            if (replace.screenKey != "SECURE_3DS") stack?.pushIfLast(replace.screenKey)
            super.replace(replace)
        }

        override fun createFragment(screenKey: String, data: Any?): Fragment? {
            // On the check-status path the first screen key and its data are remembered, so later
            // getFragment calls rebuild that screen.
            if (intent.action == "check_status_and_load_order" && cameFrom == null) {
                cameFrom = screenKey
                orderArgs = data
            }
            // SEARCH_RESULTS and MAIN_SEARCH_FRAGMENT return null because createIntent opens them
            // in MainActivity. BOOKING needs OrderArgs, and unknown keys go to the parent
            // navigator.
            return when (screenKey) {
                "ORDER" -> createOrderFragment(data)
                "CARD_PAYMENT" -> createCardPaymentFragment(data)
                "BOOKING" -> when (data) {
                    is OrderArgs -> createStep1Fragment()
                    else -> null
                }
                "SECOND_STEP" -> createSecondStepFragment(data)
                "RAILWAY_SEAT_SELECTION" -> createSegmentFragment(data)
                "SEARCH_RESULTS" -> null
                "MAIN_SEARCH_FRAGMENT" -> null
                else -> super.createFragment(screenKey, data)
            }
        }

        /**
         * The create params are only checked for presence; Step1Fragment takes its data from the
         * booking session's graph, not from the params.
         */
        private fun createStep1Fragment(): Step1Fragment? {
            return intent?.getSerializableExtra("EXTRA_BOOKING_CREATE")?.unsafeCast<BookingCreateParams>()?.let {
                Step1Fragment.create()
            }
        }

        /**
         * Each step-2 source type maps to its own params type, and any other data gives no
         * fragment.
         */
        private fun createSecondStepFragment(data: Any?): SecondStepFragment? = when (data) {
            is ReservingSeatsData -> SecondStepFragment.newInstance(ReservingSeatsStepParams(data.from, data.reservingSeatsRequest))

            is BookingResponseData -> SecondStepFragment.newInstance(BookingResponseStepParams(data.cameFrom, data.response))

            is OrderArgs -> SecondStepFragment.newInstance(ErrorStepParams(data.from, data.orderToken, data.error))
            else -> null
        }

        /**
         * The data must be a SegmentId; any other value makes the cast throw.
         */
        private fun createSegmentFragment(data: Any?): Fragment = SegmentFragmentFactory.createFragment(SegmentArgs(data as SegmentId))

        private fun createCardPaymentFragment(data: Any?): Fragment? {
            return (data as? PaymentRequest)?.let(::createOrderFragment)
        }

        /**
         * A forward to the screen already on top becomes a replace, so the stack does not grow.
         * The keys listed below open but are not recorded, so back skips over them in the stack
         * logic.
         */
        override fun forward(routeCommand: Forward) {
            if (routeCommand.isSameTopScreen) {
                router.replaceScreen(routeCommand.screenKey, routeCommand.transitionData)
            } else {
                when(routeCommand.screenKey){
                    // Fragments that should be ignored for back to previous screen
                    "TURN_ON_NOTIFICATIONS",
                    "TARIFF",
                    "SIGN_IN",
                    "AGREEMENT_REFUND",
                    "URL",
                    "WEB_VIEW_ACTIONS",
                    "VIP_STATUS",
                    "SECURE_3DS" -> Unit // do nothing
                    else -> stack?.add(routeCommand.screenKey)
                }
                super.forward(routeCommand)
            }
        }

        /**
         * True only when the stack's top is ORDER and the forward also targets ORDER. For example,
         * [BOOKING, ORDER] forwarding to ORDER is a replace, while forwarding to TARIFF is not.
         */
        private val Forward.isSameTopScreen
            get() = !stack.isNullOrEmpty() && stack?.peek() == screenKey && screenKey != "VIEW_PDF" && stack?.peek() == "ORDER"
    }

    // Signed-in users are sent to the orders list in MainActivity. Signed-out users just see this
    // activity finish, which happens in both cases.
    private fun finishToMain(activity: Activity) {
        val component = requireComponent()
        val accountIsAuthorized = component.account.isAuthorized()
        if (accountIsAuthorized) {
            Intent(activity, MainActivity::class.java).apply {
                action = "orders_list_from_order"
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
                .also { activity.startActivity(it) }
        }
        activity.finish()
    }

    // The EXTRA keys feed loadOrderFromIntent and the ARG keys feed loadOrderFromBundle, so a key
    // renamed here must also change in those readers.
    companion object {
        private const val EXTRA_BOOKING_ORDER_TOKEN = "EXTRA_BOOKING_ORDER_TOKEN"
        private const val EXTRA_BOOKING_ORDER_STEP = "EXTRA_BOOKING_ORDER_STEP"
        private const val EXTRA_FROM = "EXTRA_FROM"
        private const val EXTRA_ORDER_PAYMENT_REQUEST = "EXTRA_ORDER_PAYMENT_REQUEST"
        private const val EXTRA_PAY_ERROR = "EXTRA_PAY_ERROR"
        /**
         * Compared with the deep-link source stored under EXTRA_FROM to choose between the
         * "external_link" and "orders" origins.
         */
        private const val FROM_EXTERNAL_LINK = "fromExternalLink"

        private const val ARG_ORDER_TOKEN = "ARG_ORDER_TOKEN"
        private const val ARG_CAME_FROM = "ARG_CAME_FROM"
        private const val ARG_DEFAULT_HEAD_TO = "ARG_DEFAULT_HEAD_TO"
        private const val ARG_DEEPLINK_SOURCE = "ARG_DEEPLINK_SOURCE"
        private const val ARG_OBLAVO_REASON = "ARG_OBLAVO_REASON"

        /**
         * Maps each event to an Intent whose extras select the first screen. DataEvent opens
         * BOOKING, ItemEvent opens CARD_PAYMENT, ExtraValuesEvent opens step 2, and ValuesEvent
         * takes the check-status path. A null event, or a ValuesEvent without a token, returns
         * null before the flags are applied.
         */
        fun createIntent(context: Context, onEvent: ViewEvent?): Intent? = when (onEvent) {
            is ViewEvent.DataEvent -> baseIntent(context).apply {
                putExtra(
                        "EXTRA_BOOKING_CREATE",
                        BookingCreateParams(
                                onEvent.data.searchVariantId,
                                onEvent.data.passengersCount,
                                onEvent.data.carriagesBySegment
                        )
                )
                // loadOrderFromIntent does not test this action; with no payment request and no
                // step, the Intent falls through to the BOOKING branch.
                action = "load_booking_from_itinerary"
            }
            is ViewEvent.ItemEvent -> baseIntent(context).apply {
                putExtra(EXTRA_ORDER_PAYMENT_REQUEST, onEvent.item)
                action = "load_payment"
            }
            is ViewEvent.ExtraValuesEvent -> baseIntent(context).apply {
                putExtra(EXTRA_BOOKING_ORDER_STEP, 2)
                // The token may be null, in which case loadOrderFromIntent opens BOOKING instead
                // of SECOND_STEP despite the step value of 2.
                putExtra(EXTRA_BOOKING_ORDER_TOKEN, onEvent.values["PARAM_ORDER_TOKEN"] as? String)
                putExtra(EXTRA_FROM, onEvent.values["PARAM_DEEPLINK_SOURCE"] as? String)
                putExtra(EXTRA_PAY_ERROR, onEvent.values["PARAM_ERROR"] as? Serializable)
                action = "load_step_2"
            }
            is ViewEvent.ValuesEvent -> {
                // The early return leaves createIntent itself, so no flags are set and the caller
                // gets null.
                val orderToken = onEvent.values["PARAM_ORDER_TOKEN"] as? String ?: return null
                val cameFrom = onEvent.values["PARAM_CAME_FROM"] as? String
                val defaultHeadTo = onEvent.values["PARAM_DEFAULT_HEAD_TO"] as? String
                val deeplinkSource = onEvent.values["PARAM_DEEPLINK_SOURCE"] as? String
                val oblavoReason = onEvent.values["PARAM_OBLAVO_REASON"] as? String
                baseIntent(context).apply {
                    putExtra(ARG_ORDER_TOKEN, orderToken)
                    putExtra(ARG_CAME_FROM, cameFrom)
                    putExtra(ARG_DEFAULT_HEAD_TO, defaultHeadTo)
                    putExtra(ARG_OBLAVO_REASON, oblavoReason)
                    putExtra(ARG_DEEPLINK_SOURCE, deeplinkSource)
                    // This action routes onCreate to loadOrderFromBundle and enables the
                    // first-screen capture in createFragment.
                    action = "check_status_and_load_order"
                }
            }
            null -> return null
        }.apply {
            // Clear-top with single-top means that an OrderActivity already on top of its task
            // receives the new Intent instead of being stacked again.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        private fun baseIntent(context: Context): Intent = Intent(context, OrderActivity::class.java)
    }
}
