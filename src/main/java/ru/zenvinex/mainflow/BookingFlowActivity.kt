/*
 * Hosts the booking flow, whose screens all draw their dependency sets from one graph held by a
 * retained view model. Launch params come from the intent extras. On a fresh start they pick the
 * first screen, and when the view model is built they seed the graph either from a search variant
 * with passenger count and carriages or from a booking token. The graph's catalog gets the
 * navigator in onResumeFragments and loses it in onPause. The loading state switches between the
 * content and no-internet blocks, while split-screen state and resume events go to the session
 * store.
 */
package ru.zenvinex.mainflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.feature.di3.AppDependencies as AuthDependencies
import app.di.viewmodel.Dependencies as BaggageDependencies
import booking.flow2.PassengersCount
import bookingflow.R
import bottomsheet.popup.SingleSelectBottomSheetDialogFragment
import app.carriage3.SegmentCarriages
import app.fragment.component.CheckoutDependencies
import contacts.ContactsDependencies
import dependencies2.Dependencies as DocumentsDependencies
import app.ext2.LocaleHelper
import app.ext2.AndroidVersions.isOreoOrLater as isAutofillAvailable
import app.ext2.observeNonNull
import insurance.InsuranceDependencies
import java.io.Serializable
import com.github.terrakok.cicerone.Replace
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import locale.wrap.LocaleContextWrapper
import navigation.FragmentCommands as BookingScreens
import navigation.BottomSheetNavigator
import order.OrderDependencies
import app.di.component.AppConfigurationImpl as PassengersDependencies
import jallaria.FactoryDependencies as PaymentDependencies
import component2.ComponentDependencies as ProfileDependencies
import ru.zenvinex.core.android.views.EmptyPageView
import ru.zenvinex.core.main.utils.cast
import app.feature.di.ActivityDeps as BookingComponentFactory
import app.feature.di.RailwayViewModel as LorviVoViewModel
import ru.zenvinex.mainflow.FlowStep as BookingFlowLaunchParams
import app.component.FeatureDeps as SearchDependencies
import seats.SeatSelectionDependencies as SeatsDependencies
import services.AdditionalServicesDependencies as ServicesDependencies
import component.Dependencies as TariffsDependencies
import search.model.SearchVariant
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper.obtainViewModel

class BookingFlowActivity :
    AppCompatActivity(R.layout.activity_booking_flow),
    SingleSelectBottomSheetDialogFragment.SelectionListener,
    CheckoutDependencies.Provider,
    PaymentDependencies.FactoryDependenciesProvider,
    PassengersDependencies.Provider,
    SeatsDependencies.Provider,
    BaggageDependencies.DependenciesProvider,
    InsuranceDependencies.Provider,
    ContactsDependencies.Provider,
    DocumentsDependencies.Provider,
    TariffsDependencies.ScopedDependencies,
    ServicesDependencies.Provider,
    SearchDependencies.FeatureDepsProvider,
    ProfileDependencies.DependenciesProvider,
    AuthDependencies.Provider,
    OrderDependencies.Provider {
    /**
     * The factory is handed createDiViewModel as its creator, and that method sets
     * isDiViewModelNew, so the flag shows whether this access built a fresh instance rather than
     * reusing a retained one.
     */
    private val diViewModel: LorviVoViewModel by lazy {
        val factory = ViewModelFactory(LorviVoViewModel::class.java, ::createDiViewModel)
        obtainViewModel(this, factory, LorviVoViewModel::class.java)
    }
    /**
     * The `!!` relies on the layout passed to the constructor having been inflated by
     * super.onCreate; these lazies are first read in the loading observer, after that call.
     */
    private val contentBlock: FrameLayout by lazy { findViewById<FrameLayout>(R.id.content_block)!! }
    private val noInternetBlock: EmptyPageView by lazy { findViewById<EmptyPageView>(R.id.no_internet_block)!! }
    private val bookingParams by BookingParamsDelegate()
    /**
     * Created with the activity and bound to the content_block container, so both the first
     * Replace and the catalog's later commands put screens into that frame.
     */
    private val navigator: BottomSheetNavigator = BottomSheetNavigator(this, R.id.content_block)
    /**
     * Starts false on every instance, including one rebuilt by recreate(), and turns true only
     * inside createDiViewModel.
     */
    private var isDiViewModelNew = false

    /**
     * Each provider below hands out the same component under a different interface; the `!!`
     * throws if the view model holds no component when a screen asks.
     */
    override fun step1Dependencies(): PassengersDependencies
        = diViewModel.component!!
    override val contactsDependencies: ContactsDependencies
        get() = diViewModel.component!!
    override fun getAdditionalServicesDependencies(): ServicesDependencies
        = diViewModel.component!!
    override fun provideDependencies(): DocumentsDependencies
        = diViewModel.component!!
    override val appDependencies: AuthDependencies
        get() = diViewModel.component!!
    override fun getSeatSelectionDependencies(): SeatsDependencies
        = diViewModel.component!!
    override val checkoutDependencies: CheckoutDependencies
        get() = diViewModel.component!!
    override val dependencies13: TariffsDependencies
        get() = diViewModel.component!!
    override val orderDependencies: OrderDependencies
        get() = diViewModel.component!!
    override val dependencies: app.feature.di.RailwayComponent
        get() = diViewModel.component!!
    /**
     * Unlike the others, this set is not the component itself: the companion adapter maps the
     * baggage getters onto differently named graph getters.
     */
    override val baggageDependencies: BaggageDependencies
        get() = baggageDependencies(diViewModel.component!!)
    override val deps: SearchDependencies
        get() = diViewModel.component!!
    override fun getInsuranceDependencies(): InsuranceDependencies
        = diViewModel.component!!

    /**
     * Wrapping happens before any resources are resolved, so the activity's resources and strings
     * follow the locale from LocaleHelper.
     */
    override fun attachBaseContext(base: Context) =
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(base, LocaleHelper.getLocale()))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results go on to the graph's tracker after the framework has dispatched them to
        // fragments.
        diViewModel.withComponent { tracker.handleActivityResult(requestCode, resultCode, data) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Creates the DI view model before the fragments are restored
        diViewModel
        // super.onCreate inflates the layout and restores any saved fragments.
        super.onCreate(savedInstanceState)

        // Only a fresh launch picks a screen. After a recreation, such as the one in
        // onMultiWindowModeChanged, the fragment manager restores the stack, and a Replace here
        // would throw it away. For example, a STEP_2 launch starts on alternateFragmentCommand.
        if (savedInstanceState == null) {
            val screen = when (bookingParams.currentStep) {
                BookingFlowLaunchParams.Step.STEP_1 -> BookingScreens.defaultFragmentCommand()
                BookingFlowLaunchParams.Step.STEP_2 -> BookingScreens.alternateFragmentCommand()
                BookingFlowLaunchParams.Step.ORDER -> TODO("Экран заказа в разработке")
            }
            navigator.applyCommands(arrayOf(Replace(screen)))
        }

        // Runs on every onCreate, recreations included, unlike the subscription binding below.
        diViewModel.withComponent { payments.invoke() }

        disableAutofill()
        updateSplitScreenState()

        // The observer is tied to this activity's lifecycle, so a recreated instance registers its
        // own and the old one is dropped.
        diViewModel.loading.observeNonNull(this) { isLoading ->
            contentBlock.isVisible = isLoading!!
            noInternetBlock.isVisible = !isLoading
        }

        // Only when the view model was just built, so a retained one does not bind the subscriptions again.
        if (isDiViewModelNew) {
            diViewModel.bindSubscriptions()
        }
    }

    /**
     * The split-screen property is recorded before recreate(). The new instance keeps the retained
     * view model, skips the first-screen branch and leaves isDiViewModelNew false.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        updateSplitScreenState()
        recreate()
    }

    override fun onPause() {
        // Detaching before super.onPause stops the catalog from sending navigation commands to an
        // activity that is no longer resumed.
        diViewModel.withComponent { catalog.removeNavigator() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The resume goes to the session's analytics log as the screens log theirs (BaseFragment: "<screen>.resume").
        diViewModel.withComponent { sessionStore.logMessage("BookingFlowActivity.resume") }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Attaching in onResumeFragments rather than onResume means fragments are already resumed
        // and transactions can be committed safely.
        diViewModel.withComponent { catalog.setNavigator(this@BookingFlowActivity.navigator) }
    }

    override fun onSelectionResult(requestId: String, result: SingleSelectBottomSheetDialogFragment.SelectionResult) {
        // A bottom-sheet choice is routed back by its requestId, so the screen that opened the
        // sheet with that id receives it.
        diViewModel.withComponent { router().sendResult(requestId, result) }
    }

    /**
     * The provider search checks the activity first, then the application context, and fails fast
     * if neither supplies the factory.
     */
    private fun createDiViewModel(): LorviVoViewModel {
        val provider: BookingComponentFactory.DepsProvider = if ((this as Any) is BookingComponentFactory.DepsProvider) {
            this.cast()
        } else {
            if (applicationContext !is BookingComponentFactory.DepsProvider) {
                throw IllegalStateException("Can not find suitable dagger provider for $this")
            }
            applicationContext.cast()
        }
        val componentFactory = provider.activityDeps

        val searchVariant: SearchVariant
        val passengers: PassengersCount?
        val carriages: SegmentCarriages
        // The when covers both params subtypes; a token launch has no passenger count and an empty
        // carriage map.
        when (val params = bookingParams) {
            is BookingFlowLaunchParams.SearchStep -> {
                // Only the children's ages go into the search variant; the full count
                // object is passed on separately.
                searchVariant = SearchVariant.createSearchVariant(params.searchVariantKey.value, params.localizationOptions, params.passengersCount.childrenAges)
                passengers = params.passengersCount
                carriages = SegmentCarriages(params.carriagesBySegment)
            }
            is BookingFlowLaunchParams.TokenStep -> {
                searchVariant = SearchVariant.createTokenVariant(params.bookingToken.value)
                carriages = SegmentCarriages(emptyMap())
                passengers = null
            }
        }
        // The flag is set just before construction, and onCreate reads it later to decide on
        // bindSubscriptions.
        isDiViewModelNew = true
        return LorviVoViewModel(this, componentFactory, searchVariant, passengers, carriages)
    }

    private fun disableAutofill() {
        // There is no window to configure yet, so the method quietly returns.
        val window = window ?: return

        if (isAutofillAvailable()) {
            // Excludes the whole view tree from autofill on API levels that support it; older
            // versions have no autofill to disable.
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }

    private fun updateSplitScreenState() = diViewModel.withComponent {
        // Stores the current multi-window flag as a session user property, both at creation and on
        // each mode change.
        sessionStore.setUserProperty("is_split_screen_enabled", isInMultiWindowMode)
    }

    /**
     * Nothing is cached, so every read of bookingParams fetches and casts the extra from the
     * current intent again.
     */
    private class BookingParamsDelegate : ReadWriteProperty<Any?, BookingFlowLaunchParams> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): BookingFlowLaunchParams {
            // Throws when the intent carries no extras. A missing BOOKING_PARAMS key fails at the
            // cast below instead.
            val argumentBundle = (thisRef as Activity).intent.extras ?: throw RuntimeException("No arguments passed")

            return argumentBundle.get(BOOKING_PARAMS) as BookingFlowLaunchParams
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: BookingFlowLaunchParams) {
            val argumentBundle = (thisRef as Activity).intent.extras ?: throw RuntimeException("No arguments passed")
            // Branches are checked in order, so a String is stored with putString before the
            // Serializable branch could catch it.
            when (val argument: Any? = value) {
                is Int -> argumentBundle.putInt(BOOKING_PARAMS, argument)
                is Float -> argumentBundle.putFloat(BOOKING_PARAMS, argument)
                is Double -> argumentBundle.putDouble(BOOKING_PARAMS, argument)
                is String? -> argumentBundle.putString(BOOKING_PARAMS, argument)
                is Serializable? -> argumentBundle.putSerializable(BOOKING_PARAMS, argument)
                is Parcelable? -> argumentBundle.putParcelable(BOOKING_PARAMS, argument)
                else -> error("Неизвестный тип для сериализации аргументов")
            }
        }
    }

    companion object {
        /**
         * The same key is used by createIntent to write the params and by the delegate to read
         * them.
         */
        private const val BOOKING_PARAMS = "booking_params"

        /**
         * The baggage screen's set over a booking session's graph: its step-1 getters (the graph's own getters of these names
         * are of other types). OrderActivity hands its step 1 the same.
         */
        fun baggageDependencies(c: app.feature.di.RailwayComponent): BaggageDependencies =
            object : BaggageDependencies {
                override val preferences get() = c.cartPublisherRepository()
                override val apiClient get() = c.productsRepository()
                override val analytics get() = c.itineraryRepository()
                override val imageLoader get() = c.passengersSessionComponent()
                override val cacheStorage get() = c.step1AdditionalBaggageRepository()
                override val storage get() = c.storage
                override val navigator get() = c.currencyTool()
                override val router get() = c.appConfigurationRepo()
                override val config get() = c.bookingRepository()
                @Suppress("UNCHECKED_CAST")
                override val searchController get() = c.bookingEventReceiver() as app.messages.MessageSource<search.model.BaseSearchModel?>
                override val sessionStore get() = c.cartRepo()
                override val featureFlags get() = c.analyticsEventBroker()
            }

        fun createIntent(context: Context, data: BookingFlowLaunchParams?): Intent? {
            // A null params object produces no intent, leaving the caller to skip the launch.
            if (data == null) return null

            return Intent(context, BookingFlowActivity::class.java).apply {
                putExtra(BOOKING_PARAMS, data)
                // With both flags, an existing instance of this activity on the task keeps its
                // place, and the activities above it are cleared instead of a second copy being
                // stacked.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
