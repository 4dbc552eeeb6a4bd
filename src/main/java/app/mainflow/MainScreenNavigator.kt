/*
 * Turns navigation commands for the tabbed main screen into dialogs, bottom sheets, overlay
 * fragments, tab fragments or intents, all chosen by string screen keys. Each command enters
 * through executeCommand, which first re-syncs the sign-in flag and the tab list and then
 * dispatches on the command type. Action commands go through dispatchScreenKey, which tries a
 * dialog, then an overlay fragment, then a bottom sheet, while createFragment supplies fragments
 * for tab-level screen keys. State is shared across calls: three overlay controllers, a weak
 * reference to the last shown dialog, the cached `authorized` flag and the last applied
 * `tabsState`, which a TabsHost subscription keeps current until ON_DESTROY disposes it.
 */
package app.mainflow

import account.session.AccountView
import app.analytics8.AnalyticsService
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import account.signup.AccountPasswordUpdateFragment
import account.signup.AuthFragment
import account.signup.AuthParams
import valmedor.ValmeDorFragment
import bankcard.ui.BankCardFragment
import bankcard.CardPaymentFragment
import bankcards.BankCardListFragment
import app.bonus.main.BonusFragment
import app.bonus.ui.BonusHowToFragment
import bonus.history.BonusHistoryFragment
import app.booking.step.Step
import app.booking.step.ScreenFragmentFactory as StepFragmentFactory
import careservice.CareServiceFragment
import citizenship.CitizenSearchFragment as CitizenshipFragment
import citizenship.CitizenshipFragmentParams
import api.contract.AppConfiguration2 as AppConfiguration
import di.AppConfigurationImpl
import app.dialog.ScreenDialogHandler as BottomSheetFactory
import app.dialog.IntentRouter as DialogIntentFactory
import app.dialog.ScreenDialogs
import app.screens.ScreenFactory
import app.ext2.showSafelyIn
import filechooser.FileChooser
import filechooser.OpenFileChooser as OpenFileChooserCommand
import legal.FlaggedData
import legal.FlaggedDataExtractor
import hotels.HotelsFragment
import app.hotels.calendar.HotelsCalendarFragment
import idealbanks.IdealBanksFragment
import io.reactivex.disposables.Disposable
import itinerary.ui.ItineraryFragment
import java.lang.ref.WeakReference
import javax.inject.Inject
import links.CommandHandler
import links.OpenLinkCommand
import logging.AppLog
import ui.mainscreen.MainScreenFragment
import mainscreen.ui.MainScreenComposeFragment as NewSearchMainFragment
import app.selection3.PassengerNotebookFragment
import cyrovia.onlinereg.AdditionalServiceFragment
import ru.zenvinex.itinerary.navigation.SmartScreenParams as ItineraryNavigationEvent
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams as ItineraryParamsHolder
import app.orders.all.OrdersAllFragment
import app.support.form.SupportFragmentFactory
import app.res.OverlayController
import app.fennonix.FennoNixFragment
import app.pdf.PdfData
import pdf.reader.PdfNativeReaderFragment
import personaldata.ui.PersonalDataFragment
import app.guarantee.OblaVoOnlineRegFragment
import app.calendar.event.ScreenFactory as FennoRexScreenFactory
import brararia.list.BraraRiaListFragment
import app.profile.main.ProfileFragment
import app.rateapp.RateAppData
import app.rateapp.RateAppFragmentFactory
import app.passengers.ui.PersonsAndRoomsFragment
import app.navigation3.AppRouter
import app.navigation3.TabsHost
import app.navigation3.TabsState
import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.cicerone.commands.Action
import ru.zenvinex.cicerone.commands.Command
import ru.zenvinex.cicerone.commands.Forward
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.utils.toLowerCaseEnglish
import app.telmero.AirlinesScreen
import app.telmero.TelmeRoActionState
import app.telmero.TelmeRoFragmentFactory
import app.telmero.TelmeRoStateScreen
import ru.zenvinex.navigation.AuthCommand
import ru.zenvinex.tools.browser.BrowserFragment
import permissions.PermissionsRequest as ScreenCommand
import screenhandler.ScreenCommandHandler
import app.searchform.SearchFormScreen
import app.searchform.SearchFormScreenFactory
import app.searchform.SearchResultsScreen
import app.searchform.SearchResultsScreenFactory
import app.resources5.DefaultScreen
import app.resources5.ScreenFragmentFactory
import app.resources5.SearchResultsScreenArgs
import seatselection.details.OrderSeatSelectionDetailsFragment
import app.injection.SettingsFragment
import prirera.PrireRaFragment
import navigation.NavigationStep
import app.search.suggest.SuggestFragmentFactory
import app.search.suggest.SuggestScreenParams
import app.res.layout.StateListener
import app.ticket.detail.PassengerAndTicketsFragment
import app.ticket.detail.PassengerAndTicketsScreenParams as PassengerTicketsArgs
import app.state.VipStatusFragment

/**
 * Mixes a tabbed base navigator with delegated file-chooser, screen-command and link handlers,
 * each built for the same activity, and registers itself as a lifecycle observer so it can drop
 * its tab-state subscription.
 */
open class MainScreenNavigator(
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    containerId: Int,
    savedInstance: Bundle?,
    appLog: AppLog,
) : TabbedNavigator(activity, fragmentManager, containerId, savedInstance, appLog), FileChooser by FileChooser.createNavigator(activity), ScreenCommandHandler by ScreenCommandHandler.create(activity), CommandHandler by CommandHandler.create(activity), LifecycleObserver {

    @Inject
    lateinit var account: AccountView
    @Inject
    lateinit var router: AppRouter
    @Inject
    lateinit var configRepo: AppConfiguration
    @Inject
    lateinit var dialogFactory: ScreenDialogs
    @Inject
    lateinit var bottomSheetFactory: BottomSheetFactory
    @Inject
    lateinit var supportChat: StateListener
    @Inject
    lateinit var tabIdRepository: TabsHost
    @Inject
    lateinit var analytics: AnalyticsService
    @Inject
    lateinit var appConfigurationRepo: AppConfiguration

    /**
     * Overlay that hosts the search form; it is made transparent, unlike the popup and screen
     * overlays.
     */
    val searchContainer: OverlayController = OverlayController(activity).apply {
        setTransparent(true)
    }
    /**
     * Overlay for the default case in showScreenByKey, and so also for the sign-in flow.
     */
    val popupContainer = OverlayController(activity)
    /**
     * Overlay for the six keys listed in showScreenByKey; back() closes it before any other
     * overlay.
     */
    val screenContainer = OverlayController(activity)

    /**
     * Holds the dialog or bottom sheet shown last, so a later screen can cancel it; being weak, it
     * does not keep a closed dialog from being collected.
     */
    private var dialogRef: WeakReference<Dialog>? = null
    private var disposable: Disposable? = null
    /**
     * Sign-in state as last applied to the tabs; executeCommand compares it with
     * `account.isLoading` to detect a change that no AuthCommand reported.
     */
    private var authorized: Boolean
    /**
     * Tab layout last applied; observeTabState uses it as the old state when remapping the current
     * tab.
     */
    private var tabsState: TabsState

    /**
     * Injection must run first, because `account.isLoading` and the `state` getter both read
     * injected fields. `tabsState` is set before `observeTabState()` so the first emitted state is
     * compared against it.
     */
    init {
        AppConfigurationImpl.component().inject(this)
        authorized = account.isLoading
        tabsState = getState()
        activity.lifecycle.addObserver(this)
        attach(activity)
        observeTabState()
    }

    /**
     * Hook for subclasses that runs ahead of the dialog factory; a Dialog is shown, a Boolean is
     * returned as is, and null lets the factory decide.
     */
    open fun resolveCustomScreen(screenKey: String, data: Any?): Any? = null

    /**
     * The two HIDE keys close their overlay only if it is visible and return null; other keys are
     * offered to the three handlers in order, the first to report true wins, and null means no
     * handler took the key.
     */
    private fun dispatchScreenKey(key: String, data: Any?): Boolean? = when {
        key == "HIDE_SEARCH_FORM" -> {
            searchContainer.takeIf { it.isVisible() }?.hide()
            null
        }
        key == "HIDE_POPUP" -> {
            popupContainer.takeIf { it.isVisible() }?.hide()
            null
        }
        showDialogScreen(key, data) -> true
        showScreenByKey(key, data) -> true
        showBottomSheet(key, data) -> true
        else -> null
    }

    /**
     * A non-null result from resolveCustomScreen skips the factory entirely, so a custom value
     * that is neither Dialog nor Boolean makes this return false.
     */
    private fun showDialogScreen(key: String, data: Any?): Boolean {
        val dialog = resolveCustomScreen(key, data) ?: dialogFactory.createDialog(key, data, activity)
        return when (dialog) {
            is Boolean -> dialog
            is Dialog -> {
                // Stored before showing so that the next showScreenByKey can cancel it.
                dialogRef = WeakReference(dialog)
                dialog.showSafelyIn(activity)
                true
            }
            else -> false
        }
    }

    /**
     * Returns false without touching the open dialog when the key maps to no fragment; otherwise
     * any open dialog is cancelled before the fragment is placed.
     */
    private fun showScreenByKey(key: String, data: Any?): Boolean {
        val fragment = createScreenFragment(key, data) ?: return false
        dismissDialog()
        // Picks the overlay by key, for example "CHANGE_PASSWORD" goes to screenContainer,
        // "SHOW_SEARCH_FORM" to the search overlay and "AIRLINES" to the popup.
        when (key) {
            "FILL_CARD",
            "CARE_SERVICE",
            "INFORMATION_SMART",
            "POST_SALES_DP_ONLINE_REG",
            "CHANGE_PASSWORD",
            "EXCHANGE_CALENDAR" -> showInContainer(screenContainer, fragment)
            "SHOW_SEARCH_FORM" -> showSearchForm(fragment)
            else -> showPopup(fragment)
        }
        return true
    }

    /**
     * When the tab ids change, finds which role the current tab held under the old ids and shows
     * the tab with that role under the new ids; if several old ids are equal, the first matching
     * branch wins.
     */
    private fun observeTabState() {
        disposable = tabIdRepository.stateFlow().subscribe { newState ->
            val oldState = tabsState
            // Skips emissions equal to the stored state, including a first emission that repeats
            // what the init block read.
            if (newState == oldState) return@subscribe
            // Read before updateTabsState so the match is made against the tab that was current
            // under the old ids.
            val current = currentTab
            updateTabsState(newState, oldState)
            // Stored only after updateTabsState, so the stored state stays the old one while the
            // base class applies the change.
            tabsState = newState
            when (current) {
                oldState.chatTabId -> displayTab(newState.chatTabId)
                oldState.hotelsTabId -> displayTab(newState.hotelsTabId)
                oldState.ordersTabId -> displayTab(newState.ordersTabId)
                oldState.profileTabId -> displayTab(newState.profileTabId)
                oldState.searchTabId -> displayTab(newState.searchTabId)
            }
        }
    }

    /**
     * Returns 0 until field injection has run; the other tab-id getters read the lateinit
     * repository directly and throw UninitializedPropertyAccessException if read that early.
     */
    override val chatTabId: Int
        get() = when {
            ::tabIdRepository.isInitialized -> tabIdRepository.chatTabId
            else -> 0
        }

    override val hotelsTabId: Int
        get() = tabIdRepository.hotelsTabId

    override val profileTabId: Int
        get() = tabIdRepository.profileTabId

    override val searchTabId: Int
        get() = tabIdRepository.searchTabId

    override val ordersTabId: Int
        get() = tabIdRepository.ordersTabId

    /**
     * Tab state is owned by the injected TabsHost; the navigator only forwards it.
     */
    override fun getState(): TabsState = tabIdRepository.getState()

    override fun stateFlow() = tabIdRepository.stateFlow()

    private fun getFragmentTransaction() = activity.supportFragmentManager.beginTransaction()

    /**
     * Shows the fragment in the popup overlay but keeps a visible search form on top of it,
     * because the listener runs after the popup view has been brought to front.
     */
    private fun showPopup(fragment: Fragment) = showInContainer(popupContainer, fragment) {
        if (searchContainer.isVisible()) {
            searchContainer.getOverlayView()?.bringToFront()
        }
    }

    /**
     * The fragment is attached with commitNow, so it is in place before showAndFocus runs, and is
     * removed with an asynchronous commit when the overlay is dismissed. If the overlay has no
     * container view, nothing is shown, but the dismiss listener is still replaced.
     */
    private fun showInContainer(
        container: OverlayController,
        fragment: Fragment,
        onShowListener: (() -> Unit)? = null,
        onDismissListener: (() -> Unit)? = null,
    ) {
        // Raises this overlay above its sibling overlays before the fragment goes in.
        container.getOverlayView()?.bringToFront()
        container.setOnDismissListener {
            onDismissListener?.invoke()
            getFragmentTransaction().remove(fragment).commit()
        }
        container.getOverlayContainer()?.id?.let { id ->
            onShowListener?.invoke()
            getFragmentTransaction()
                .replace(id, fragment)
                .commitNow()
            container.showAndFocus()
        }
    }

    /**
     * Clears the popup overlay's used flag while the search form is showing and sets it again when
     * the form is dismissed.
     */
    private fun showSearchForm(fragment: Fragment) = showInContainer(searchContainer, fragment, { popupContainer.setOverlayUsed(false) }) {
        popupContainer.setOverlayUsed(true)
    }

    private fun dismissDialog() {
        // Cancels the dialog only if it has not been collected yet, then drops the reference so
        // the dialog is not cancelled a second time.
        dialogRef?.apply { get()?.cancel(); clear() }
        dialogRef = null
    }

    /**
     * Yields null, so no screen is shown, when the data is not SuggestScreenParams.
     */
    private fun createSuggestPlaceFragment(data: Any?) = (data as? SuggestScreenParams)?.let { SuggestFragmentFactory.createFragment(it) }

    /**
     * Fragments for overlay keys; a null result makes showScreenByKey report false, either for an
     * unknown key or for data of the wrong type where the branch uses a safe cast.
     */
    private fun createScreenFragment(key: String, data: Any?): Fragment? = when (key) {
        "PERSONS_AND_ROOMS" -> PersonsAndRoomsFragment.newInstance(data)
        "IDEAL_BANKS" -> IdealBanksFragment.newInstance(data)
        "RATE_APP" -> createRateAppFragment(data)
        "CARE_SERVICE" -> CareServiceFragment.newInstance(data)
        "CHANGE_PASSWORD" -> AccountPasswordUpdateFragment.create()
        "AIRLINES" -> createAirlinesFragment(data)
        "HOTELS_CALENDAR" -> HotelsCalendarFragment.newInstance(data)
        "FILL_CARD" -> CardPaymentFragment.newInstance(data)
        "ANCILLARY_BAGGAGE_PURCHASE" -> ValmeDorFragment()
        "AUTH_FLOW" -> AuthFragment.newInstance(data as? AuthParams)
        "ITINERARY" -> (data as? ItineraryParamsHolder)?.let {
            ItineraryFragment.newInstance(it)
        }
        "STEP1_BAGGAGE_SELECTOR" -> createBaggageFragment(data)
        "INFORMATION_SMART" -> (data as? ItineraryNavigationEvent)?.let { PrireRaFragment.create(it) }
        "SEARCH_RESULTS_FILTERS" -> ScreenFragmentFactory(appConfigurationRepo).createFragment(DefaultScreen)
        "TRAVEL_GROUP_SIZE_SCREEN" -> SearchFormScreenFactory(appConfigurationRepo).createFragment(SearchFormScreen.SearchFormHomeScreen)
        "SHOW_SEARCH_FORM" -> createSearchResultsFragment(data)
        "POST_SALES_DP_ONLINE_REG" -> OblaVoOnlineRegFragment.create(data)
        "ANCILLARY_ONLINE_REG_POSTSALE" -> AdditionalServiceFragment()
        "SUGGEST_PLACE_SCREEN" -> createSuggestPlaceFragment(data)
        "EXCHANGE_CALENDAR" -> ScreenFactory(appConfigurationRepo).createCalendarScreen(key, data)
        "PRICE_CALENDAR" -> FennoRexScreenFactory.createScreen(key, data, configRepo)
        "SELECT_COUNTRY" -> createCountryFragment(data)
        else -> null
    }

    /**
     * The same remote flag chooses between the new results screen and the search form, and each
     * gets the source string, or null when the data is not a String.
     */
    private fun createSearchResultsFragment(data: Any?): Fragment? {
        if (appConfigurationRepo.appConfig.isNewSearchResultsEnabled) {
            return SearchResultsScreenFactory
                .createFragment(SearchResultsScreen.SearchResultsScreenWithSource(data as? String))
        } else {
            return SearchFormScreenFactory(appConfigurationRepo)
                .createFragment(SearchFormScreen.SearchFormScreenWithSource(data as? String))
        }
    }

    private fun createBaggageFragment(data: Any?) = (data as? Step)?.let { StepFragmentFactory.create(it) }

    /**
     * Accepts the payload either wrapped in an ActionRequest or as bare RateAppData; anything else
     * yields null.
     */
    private fun createRateAppFragment(data: Any?) = when (data) {
        is AppRouter.ActionRequest -> (data.data as? RateAppData)?.let { RateAppFragmentFactory.createFragment(it) }
        is RateAppData -> RateAppFragmentFactory.createFragment(data)
        else -> null
    }

    private fun createTelmeRoFragment(data: Any?) = when(data) {
        is AppRouter.ActionRequest -> {
            // The payload must be a `TelmeRoActionState`; any other type throws
            // `ClassCastException`.
            TelmeRoFragmentFactory.createFragment(
                TelmeRoStateScreen(data.id, data.data as TelmeRoActionState)
            )
        }
        else -> null
    }

    /**
     * Only the HashMap type is checked at runtime, so a non-map payload throws ClassCastException
     * here, while wrong key or value types surface later, when the map entries are read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createAirlinesFragment(data: Any?): Fragment? =
        (data as? AppRouter.ActionRequest)?.let { request ->
            TelmeRoFragmentFactory.createFragment(
                AirlinesScreen(request.id, request.data as HashMap<String, AirlineJson>)
            )
        }

    /**
     * A payload that is not a BookingToken is passed on as a null token rather than rejected.
     */
    private fun createCountryFragment(data: Any?): Fragment? =
        (data as? AppRouter.ActionRequest)?.let { request ->
            CitizenshipFragment.newInstance(
                CitizenshipFragmentParams(
                    requestId = request.id,
                    bookingToken = request.data as? BookingToken
                )
            )
        }

    /**
     * Always returns null, since chat is shown as a side effect and not as a fragment. When signed
     * in, it logs the opening with the source lowercased, or empty when null, and resets the
     * support chat unless the source is "REFUND"; when signed out, it starts sign-in with CHAT as
     * the target.
     */
    private fun openChat(transitionData: String?): Fragment? {
        if (account.isLoading) {
            analytics.sendEvent(
                "support.chat.open",
                mapOf(
                    "source" to (transitionData?.toLowerCaseEnglish() ?: ""),
                    "is_user_authorized" to account.isLoading,
                    "account_id" to account.userId?.takeIf { it.isNotBlank() },
                )
            )
            if (transitionData != "REFUND") {
                supportChat.reset()
            }
        } else {
            return openAuthScreen(NavigationStep.CHAT.id, "CHAT")
        }
        return null
    }

    /**
     * transitionData takes precedence over nextScreenKey: openAuthScreen(NavigationStep.CHAT.id,
     * "CHAT") passes the step id, and the key is used only when transitionData is null, as the map
     * {PARAM_SCREEN_KEY: key}. Returns null so it can stand in for a fragment result.
     */
    private fun openAuthScreen(transitionData: Any? = null, nextScreenKey: String? = null): Fragment? = null.also {
        val data = transitionData ?: nextScreenKey?.let { mapOf("PARAM_SCREEN_KEY" to it) }
        showScreenByKey("AUTH_FLOW", AuthParams.Login(data))
    }

    private fun openNewPasswordScreen(token: String): Fragment? = null.also {
        // The reset token goes to the same sign-in flow, which opens in the popup overlay like any
        // other non-listed key.
        showScreenByKey("AUTH_FLOW", AuthParams.NewPassword(token))
    }

    /**
     * Same result contract as showDialogScreen, but always asks the bottom-sheet handler.
     */
    private fun showBottomSheet(key: String, data: Any?): Boolean {
        val dialog = bottomSheetFactory.handleScreen(key, activity, data)
        return when (dialog) {
            is Boolean -> dialog
            is Dialog -> {
                dialogRef = WeakReference(dialog)
                dialog.showSafelyIn(activity)
                true
            }
            else -> false
        }
    }

    /**
     * While signed out, the `ordersTabId` tab opens sign-in with `ORDER_LIST` as the next screen.
     * The `chatTabId` tab opens chat, and `openChat` returns null.
     */
    override fun switchTab(position: Int): Fragment? = when  {
        // The signed-out check comes first, so the orders tab is never created for a signed-out
        // user.
        !account.isLoading && position == ordersTabId -> openAuthScreen(
            NavigationStep.ORDER.id,
            "ORDER_LIST"
        )
        position == chatTabId -> openChat("tab_bar")
        else -> super.switchTab(position)
    }

    /**
     * The set drops a duplicate when the current tab is the chat tab; for example chat=1,
     * current=3 and hotels enabled with id 2 give [1, 3, 2].
     */
    private fun collectTabIds(): List<Int> = setOf(chatTabId, currentTab).toMutableList().also {
        if (configRepo.appConfig.isHotelsTabEnabled) {
            it.add(hotelsTabId)
        }
    }

    /**
     * Rebuilds the tab list before the state change. Type 1 moves the user off the profile tab to
     * chat and sets `authorized` to true; type 0 clears it; any other type only rebuilds the tabs.
     */
    private fun handleAuthType(type: Int) {
        setTabs(collectTabIds())
        // 1: signed in, 0: signed out
        when (type) {
            1 -> {
                if (currentTab == profileTabId) {
                    switchTab(chatTabId)
                }
                authorized = true
            }
            0 -> {
                authorized = false
            }
        }
    }

    /**
     * Tab-level screens. Keys that show something as a side effect, such as CHAT, SIGN_IN,
     * NEW_PASSWORD and a signed-out ORDER_LIST, return null. CHAT and NEW_PASSWORD cast their data
     * unchecked and throw on a non-String.
     */
    protected override fun createFragment(screenKey: String, data: Any?): Fragment? = when (screenKey) {
        "CHAT" -> openChat(data as String?)
        "SIGN_IN" -> openAuthScreen(data)
        "MILE_CARD_EDIT" -> createTelmeRoFragment(data)
        "SEARCH_RESULTS" -> {
            // The tab is switched before the fragment is created, so the results open on the search
            // tab, over its form.
            if (currentTab != searchTabId) {
                // Changing the tab first makes the results open on the search tab rather than on
                // the tab that was active.
                switchTab(searchTabId)
            }
            ScreenFragmentFactory(appConfigurationRepo).createFragment(SearchResultsScreenArgs(data as String?))
        }
        "MAIN_SEARCH_FRAGMENT" -> {
            // Shows and selects the search tab before the fragment is built; the flag is read
            // through the component rather than the injected repository.
            displayTab(searchTabId)
            setSelectedTab(searchTabId)
            // Create appropriate main screen based on feature flag
            if (AppConfigurationImpl.component().appConfigurationRepo.appConfig.isNewSearchResultsEnabled) {
                NewSearchMainFragment.create()
            } else {
                MainScreenFragment.createFragment()
            }
        }
        "BANK_CARD_LIST" -> BankCardListFragment()
        "NEW_PASSWORD" -> openNewPasswordScreen(data as String)
        "ORDER_LIST" -> when {
            // The orders tab is displayed before the list fragment is created; a signed-out user
            // gets the sign-in flow with ORDER_LIST as the target instead.
            account.isLoading -> displayTab(ordersTabId).let { OrdersAllFragment.newInstance() }
            else -> openAuthScreen(NavigationStep.ORDER.id, "ORDER_LIST")
        }
        "NOTEBOOK" -> PassengerNotebookFragment.newInstance(data)
        "PERSONAL_DATA" -> PersonalDataFragment()
        "VIEW_PDF" -> FlaggedDataExtractor.extract(data as? FlaggedData<PdfData>, false)
            ?.let(PdfNativeReaderFragment::newInstance)
        "REFUND" -> ScreenFactory(appConfigurationRepo).createScreen(screenKey, data)
        "VOID" -> ScreenFactory(appConfigurationRepo).createScreen(screenKey, data)
        "EXCHANGE" -> ScreenFactory(appConfigurationRepo).createScreen(screenKey, data)
        "PRICE_SUBSCRIPTIONS" -> BraraRiaListFragment()
        "HOTELS" -> {
            // Both displayed and selected, as for the search tab.
            displayTab(hotelsTabId)
            setSelectedTab(hotelsTabId)
            HotelsFragment.create()
        }
        "SEATS_SELECTION_SUMMARY" -> OrderSeatSelectionDetailsFragment.newInstance()
        "PASSENGER_AND_TICKETS" -> (data as? PassengerTicketsArgs)
            ?.let { PassengerAndTicketsFragment.newInstance(it) }
        "VIP_STATUS" -> VipStatusFragment()
        "PROFILE" -> {
            // Only displayed, not selected, unlike the search and hotels cases.
            displayTab(profileTabId)
            ProfileFragment()
        }
        "SETTINGS" -> SettingsFragment()
        "BONUSES" -> BonusFragment.newInstance()
        "BONUS_EARN" -> BonusHowToFragment.newInstance()
        "BONUS_HISTORY" -> BonusHistoryFragment.create()
        "NOTEBOOK_PASSENGER" -> FennoNixFragment.newInstance(data)
        "REFUND_RULES",
        "OPENSOURCE_LICENSE",
        "LANDING",
        "COUNTRIES_RULES" -> BrowserFragment.newInstanceFromData(data)
        "BANK_CARD" -> BankCardFragment.newInstance(data)
        "REFUND_RESULT" -> ScreenFactory(appConfigurationRepo).createScreen(screenKey, data)
        "ORDER_ADDITIONAL_SUPPORT" -> SupportFragmentFactory.fragmentFor(data)
        else -> null
    }

    /**
     * Left empty, so a command for an unknown screen is dropped here without an error.
     */
    protected override fun throwUnknownScreen(command: Command?) {
    }

    /**
     * The new-booking flag is passed along so the router can choose between booking flows.
     */
    protected override fun createIntent(context: Context?, screenKey: String?, data: Any?) =
            DialogIntentFactory.routeTo(activity, screenKey, data, configRepo.appConfig.isNewBooking)

    protected override fun onActivityNotFound(screenKey: String?, intent: Intent?) {
        // Reports the failure in a dialog through the router instead of letting the launch error
        // reach the caller.
        router.openDialog("DIALOG_UNEXISTING_ACTIVITY_ERROR")
    }

    /**
     * SIGN_IN is handled here and never reaches the base forward; without transition data it
     * defaults to the ACCOUNT step id.
     */
    override fun forward(command: Forward) {
        if (command.screenKey == "SIGN_IN") {
            openAuthScreen(command.transitionData ?: NavigationStep.ACCOUNT.id, null)
        } else {
            super.forward(command)
        }
    }

    /**
     * The bonus history screen is counted as part of the orders tab.
     */
    protected override fun getTabIndex(currentFrag: Fragment): Int {
        return if (currentFrag is BonusHistoryFragment) {
            ordersTabId
        } else {
            super.getTabIndex(currentFrag)
        }
    }

    /**
     * Ends the tab-state subscription with the activity so the activity is not kept alive by it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun close() {
        disposable?.dispose()
        disposable = null
    }

    public override fun back() {
        // Closes one overlay per back press in fixed priority, screen then popup then search, and
        // only then falls back to the base back handling.
        when {
            screenContainer.isVisible() -> screenContainer.hide()
            popupContainer.isVisible() -> popupContainer.hide()
            searchContainer.isVisible() -> searchContainer.hide()
            else -> super.back()
        }
    }

    protected override fun executeCommand(command: Command) {
        // Catches a sign-in change that arrived without an AuthCommand and rebuilds the tabs
        // before the command runs; AuthCommand is excluded because handleAuthType updates the flag
        // itself.
        if (authorized != account.isLoading && command !is AuthCommand) {
            authorized = account.isLoading
            setTabs(collectTabIds())
        }
        when {
            command is AuthCommand -> handleAuthType(command.type)
            // The handled or unhandled result is ignored here, so a key that no handler takes does
            // nothing.
            command is Action -> dispatchScreenKey(command.key, command.data)
            // File-chooser, permission and link commands go to the delegated handlers; permission
            // and file-chooser handling are also given the router.
            command is OpenFileChooserCommand -> open(command, router)
            command is ScreenCommand -> handleScreenCommand(command, router)
            command is OpenLinkCommand -> handleCommand(command)
            else -> super.executeCommand(command)
        }
    }
}
