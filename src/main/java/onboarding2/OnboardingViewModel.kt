/*
 * Drives the onboarding screens from one stream of OnboardingEvent values that the UI pushes
 * through sendEvent into a single PublishSubject. Separate subscriptions, all set up in init, each
 * pick their own event types from that stream. Item selections change language or currency,
 * permission events ask for access, and outcomes save onboarding progress. Sign-in and not-now
 * events fire retryTrigger, and screen events go to analytics. A LocaleSettingsState stream, built
 * from the language list, the currency list, the current localization and refresh events, feeds
 * the selection UI state, the setting changes and the analytics. Results reach the UI through
 * Compose State fields, the effect flow and retryTrigger.
 */
package onboarding2

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import appinfo.AppInfo
import app.ui2.BaseViewModel
import brand.GetBrandUseCase
import app.android.resources.AppIconResources
import callback.Callback
import app.onboarding2.ItemSelected
import app.onboarding2.LocaleSettingsState
import app.onboarding2.NotificationPermissionEvent
import app.onboarding2.NotificationPermissionEvent.OnNotificationPermissionsResult
import app.onboarding2.OnLoginPressed
import app.onboarding2.OnNotNowPressed
import app.onboarding2.OnPermissionNotNowPressed
import app.onboarding2.OnPermissionRequestPressed
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnboardingEvent.OnboardingOutcome
import app.onboarding2.OnboardingEvent.OnboardingOutcome.PassedOnboarding
import app.onboarding2.OnboardingEvent.ScreenEvent
import app.onboarding2.OnboardingEvent.ScreenEvent.ScreenEntered
import app.onboarding2.OnboardingEvent.ScreenEvent.ScreenExited
import app.onboarding2.OnboardingEvent.ScreenEvent.ScreenNavigated
import app.onboarding2.RequestPermission
import app.onboarding2.UpdateUiState
import app.currency.CurrencyListSupplier
import app.currency.CurrencySignMapper
import app.ui.helpers.SingleLiveEvent
import geolocation.GeoPermissionHandler
import geolocation.GeoUnitAction
import geolocation.LocalizationUnitAction
import onboarding.notification.model.NotificationUiState
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.PublishSubject
import isocodes.CurrencyCode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.locale2.Language
import app.localization.LanguagesProvider
import app.locale.resources.iconRes
import app.locale.resources.nameRes
import app.localization2.LocalizationFlowProvider
import logging.AppLog
import app.marketing.NotificationPermissionStore
import app.marketing.NotificationSettingsRepository
import app.navigation3.AppRouter
import onboarding.OnboardingActions
import app.ext2.AndroidVersions
import resources.Resources2
import navigation.NavigationStep
import selection.LocationItem
import selection.LocationRejectUiState
import localization2.ChangeCurrency
import localization2.ChangeLanguage
import notification2.NotificationType
import tracking.LocationRejectData
import onboarding.OnboardingScreen
import onboarding.information.state.InformationUiState

class OnboardingViewModel(
    private val router: AppRouter,
    private val onboardingRepository: OnboardingActions,
    private val resourceProvider: Resources2,
    private val markGeolocationOfferClosedByUserUseCase: LocalizationUnitAction,
    private val fetchCountryAndCurrencyUseCase: GeoPermissionHandler,
    private val getAvailableAppLanguagesUseCase: LanguagesProvider,
    private val getAvailableAppCurrencyUseCase: CurrencyListSupplier,
    private val getCurrencySignByCodeUseCase: CurrencySignMapper,
    private val appEnvironmentRepository: AppInfo,
    private val getBrandUseCase: GetBrandUseCase,
    private val getLocalizationChangedStateUseCase: LocalizationFlowProvider,
    private val updateAppSettingLanguageUseCase: ChangeLanguage,
    private val updateAppSettingCurrencyUseCase: ChangeCurrency,
    private val markCountryAndCurrencyChangedUseCase: GeoUnitAction,
    private val onboardingAnalytics: Callback,
    private val pushNotificationsSettingsInteractor: NotificationPermissionStore,
    private val notificationsInteractor: NotificationSettingsRepository,
    private val appLogger: AppLog,
    private val brandResourcesProvider: AppIconResources,
) : BaseViewModel() {

    /**
     * Set only by a notification permission result or a not-now press, and read by
     * refreshNotificationSettings; false until a request is granted.
     */
    private var notificationsPermissionGranted = false
    private val mutableUiState = mutableStateOf(LocationRejectUiState())
    val uiState: State<LocationRejectUiState> = mutableUiState

    /**
     * Built once at construction from the brand and the onboarding icon; nothing in this class
     * updates it afterwards.
     */
    private val mutableInfoState = mutableStateOf(
        NotificationUiState(
            appEnvironmentRepository.brand,
            icon = brandResourcesProvider.onboardingAppIconRes,
        )
    )
    val infoState: State<NotificationUiState> = mutableInfoState

    private val mutableBrandState = mutableStateOf(
        InformationUiState(
            brand = appEnvironmentRepository.brand,
            content = getBrandUseCase().getTitle()
        )
    )
    val brandState: State<InformationUiState> = mutableBrandState

    /**
     * A MutableSharedFlow created with no replay and no buffer drops an effect emitted while
     * nothing collects effect, rather than keeping it for a later collector.
     */
    private val effectChannel = MutableSharedFlow<NotificationPermissionEvent>()
    val effect = effectChannel.asSharedFlow()

    /**
     * Fired both when sign-in is pressed and when not-now is pressed.
     */
    val retryTrigger = SingleLiveEvent<Unit>()

    /**
     * Every input from sendEvent and every internal refresh passes through this subject. A
     * PublishSubject gives a subscriber only the events sent after it subscribed.
     */
    private val eventsRelay = PublishSubject.create<OnboardingEvent>()

    init {
        // The returned stream is cold, so each of the three subscribers below gets its own
        // combineLatest chain and its own starting UpdateUiState. The language list and the
        // currency source are obtained only once, here.
        val localeState = buildStateObservable()

        subscribeToScreenEvents()
        subscribeToNotificationPermissionRequestEvent()
        subscribeToNotificationPermissionRequests()
        subscribeToSettingChanges(localeState)
        subscribeToStateChanges(localeState)
        subscribeToSignInEvents()
        subscribeToRetry()
        subscribeToAnalyticsEvents(localeState)

        onboardingAnalytics.onSessionClosed()
    }

    private fun buildStateObservable(): Observable<LocaleSettingsState> {
        val languages = observeLanguages()
        val currencies = observeCurrencies()
        val changes = observeStartedState()
        val localizationState = observeLocalization()

        // combineLatest emits only after all four sources have emitted at least once, then again
        // whenever any one of them emits. A refresh event carries no data and only forces a new
        // emission with the latest lists and localization.
        val combined = Observable.combineLatest(
            changes, languages, currencies, localizationState
        ) { _, langs, currencies, localization ->
            LocaleSettingsState(
                languages = langs,
                currencies = currencies,
                selectedLanguage = localization.language,
                selectedCurrency = localization.currencyCode
            )
        }

        return combined
    }

    private fun observeCurrencies() = getAvailableAppCurrencyUseCase().toObservable()

    /**
     * The language list is read once when the stream is built and then replayed as is, so it stays
     * fixed for the life of this view model.
     */
    private fun observeLanguages(): Observable<List<Language>> =
        Observable.just(getAvailableAppLanguagesUseCase())

    private fun observeLocalization() = getLocalizationChangedStateUseCase()

    /**
     * startWith puts one UpdateUiState ahead of the live ones, so a first state can be built
     * before any event has been sent.
     */
    private fun observeStartedState() = eventsRelay.startWith(UpdateUiState)
        .ofType(UpdateUiState::class.java)

    /**
     * The sign comes from the mapper and the code follows it; for example, a sign of $ with USD
     * gives "$, USD".
     */
    private fun formatCurrencyLabel(currencyISOAlpha3: String): String = listOf(
        getCurrencySignByCodeUseCase(CurrencyCode(currencyISOAlpha3)).sign,
        currencyISOAlpha3
    ).joinToString(", ")

    /**
     * Looks up a resource of type string by a name made from the code; for example, EUR becomes
     * currency_eur.
     */
    private fun getCurrencyStringResId(currency: String): Int {
        val drawableCountryName = "currency_" + currency.lowercase()

        return resourceProvider.getIdentifier(
            drawableCountryName,
            "string"
        )
    }

    private fun buildCurrencyItems(
        currencies: List<CurrencyCode>,
        selectedCurrency: CurrencyCode,
    ): List<LocationItem> {
        // The list index becomes the item id, and applySettingChange uses that id to index
        // state.currencies, so both must come from the same list in the same order.
        return currencies.mapIndexed { index, currency ->
            LocationItem(
                id = index,
                type = LocationItem.Type.CURRENCY,
                label = formatCurrencyLabel(currency.getCode()),
                isChecked = currency == selectedCurrency,
                labelIcon = getCurrencyStringResId(currency.getCode()),
                flagIcon = null
            )
        }
    }

    private fun buildLanguageItems(
        languages: List<Language>,
        selectedLanguage: Language,
    ): List<LocationItem> =
        languages.mapIndexed { index, language ->
            LocationItem(
                id = index,
                type = LocationItem.Type.LANGUAGE,
                label = null,
                isChecked = language === selectedLanguage,
                labelIcon = language.nameRes(),
                flagIcon = language.iconRes(),
            )
        }

    private fun turnOnNotifications() {
        router.openDialog("TURN_ON_NOTIFICATIONS")
    }

    /**
     * Posting notifications became a runtime permission on Tiramisu. On older releases there is
     * nothing to ask for, so the result is taken as granted.
     */
    private fun requestNotificationPermission(): Maybe<Boolean> {
        return if (AndroidVersions.isTiramisuOrLater())
            router.requestPermission("android.permission.POST_NOTIFICATIONS")
        else
            Maybe.just(
                true
            )
    }

    private fun handleAnalyticsEvent(
        event: ScreenEvent,
        state: LocaleSettingsState
    ) {
        when (event) {
            is ScreenNavigated -> onboardingAnalytics.onSessionMoved(
                event.screen,
                event.targetScreen
            )

            is ScreenEntered -> onboardingAnalytics.onSessionOpened(event.screen)
            is ScreenExited -> onboardingAnalytics.onMessage(
                event.screen,
                LocationRejectData(
                    state.selectedLanguage.localeTag, state.selectedCurrency.getCode()
                ).takeIf { event.screen == OnboardingScreen.LOCATION_REJECT })
        }
    }

    /**
     * Each screen event waits for the next localeState emission and is handled once with it.
     * Later localeState emissions do not run handleAnalyticsEvent again.
     */
    private fun subscribeToAnalyticsEvents(localeState: Observable<LocaleSettingsState>) {
        // concatMap handles screen events strictly in order. If localeState has not emitted yet,
        // the event and every event queued behind it wait until it does.
        add(
            eventsRelay.ofType(ScreenEvent::class.java)
                .concatMap { event -> localeState.take(1).map { state -> event to state } }
                .doOnNext { (event: ScreenEvent, state: LocaleSettingsState) ->
                    this.handleAnalyticsEvent(event, state)
                }
                .subscribeBy(onError = Throwable::printStackTrace)
        )
    }

    /**
     * The change is marked in doOnNext, before the selected item is looked up, so it is marked
     * even when applying the change fails.
     */
    private fun subscribeToSettingChanges(localeState: Observable<LocaleSettingsState>) {
        // Each selection is applied once, with the locale state of that moment: combined with every later
        // locale state, the state refresh a change emits applied the selection again, endlessly.
        add(
            eventsRelay.ofType(ItemSelected::class.java)
                .doOnNext { markCountryAndCurrencyChangedUseCase() }
                .withLatestFrom(localeState)
                .flatMapCompletable { (event, state) -> applySettingChange(event, state) }
                .subscribeBy(onError = Throwable::printStackTrace)
        )
    }

    /**
     * event.uiState.id is the list index assigned by buildLanguageItems or buildCurrencyItems; for
     * example, with languages [A, B, C] an id of 1 applies B. An id past the end throws, which
     * ends the selection subscription. Once the update completes, a refresh makes the UI state
     * rebuild.
     */
    private fun applySettingChange(event: ItemSelected, state: LocaleSettingsState) =
        when (event.uiState.type) {
            LocationItem.Type.LANGUAGE ->
                updateAppSettingLanguageUseCase(state.languages[event.uiState.id])

            LocationItem.Type.CURRENCY ->
                updateAppSettingCurrencyUseCase(state.currencies[event.uiState.id])
        }.doOnComplete { emitStateRefresh() }

    /**
     * Feeds back into the same subject that the locale state streams and subscribeToStateChanges
     * listen to.
     */
    private fun emitStateRefresh() {
        eventsRelay.onNext(UpdateUiState)
    }

    /**
     * Any true entry counts as access granted, and an empty list counts as refused. The offer is
     * marked as closed before the fetch, whatever the answer.
     */
    private fun subscribeToNotificationPermissionRequests() {
        add(
            eventsRelay.ofType(RequestPermission::class.java)
                .doOnNext { markGeolocationOfferClosedByUserUseCase() }
                .map { it.permissions.any { p -> p } }
                .flatMapCompletable { isAccessGranted -> fetchCountryAndCurrencyUseCase(isAccessGranted) }
                .subscribeBy(onError = Throwable::printStackTrace)
        )
    }

    /**
     * flatMapMaybe lets requests overlap, and an empty Maybe produces nothing, so no effect is
     * sent for it. The effect goes out for granted and refused results alike, before the filter
     * keeps only grants. It is launched in viewModelScope because emit suspends.
     */
    private fun subscribeToNotificationPermissionRequestEvent() {
        add(
            eventsRelay.ofType(OnPermissionRequestPressed::class.java)
                .flatMapMaybe { requestNotificationPermission() }
                .doOnNext { viewModelScope.launch { effectChannel.emit(OnNotificationPermissionsResult) } }
                .filter { it }
                .subscribeBy(onError = Throwable::printStackTrace) {
                    // The flag is set on every grant. If notifications are still not available,
                    // the dialog asking to turn them on is also opened.
                    notificationsPermissionGranted = true
                    if (notificationsInteractor.isAvailable().not()) {
                        turnOnNotifications()
                    }
                }
        )

        // A not-now press clears the flag, so a later call to refreshNotificationSettings does
        // nothing.
        add(
            eventsRelay.ofType(OnPermissionNotNowPressed::class.java)
                .subscribeBy(onError = appLogger::logException) {
                    notificationsPermissionGranted = false
                }
        )
    }

    /**
     * After switching to the main thread, retryTrigger fires first, then navigation to SIGN_IN
     * runs with the ONBOARDING step id.
     */
    private fun subscribeToSignInEvents() {
        add(
            this@OnboardingViewModel.eventsRelay
                .ofType(OnLoginPressed::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { retryTrigger.value = Unit }
                .subscribeBy(onError = Throwable::printStackTrace) {
                    router.navigateTo(
                        route = "SIGN_IN",
                        data = NavigationStep.ONBOARDING.id
                    )
                }
        )
    }

    private fun subscribeToRetry() {
        add(
            eventsRelay.ofType(OnNotNowPressed::class.java)
                .subscribeBy(onError = Throwable::printStackTrace) {
                    retryTrigger.value = Unit
                }
        )
    }

    /**
     * flatMapCompletable lets saves run at the same time. A reached screen saves its own
     * notification type, while passing onboarding saves SHOWN. A failed save ends this
     * subscription.
     */
    private fun subscribeToScreenEvents() {
        add(
            this.eventsRelay
                .ofType(OnboardingOutcome::class.java)
                .flatMapCompletable { event ->
                    when (event) {
                        is OnboardingOutcome.ScreenReached -> onboardingRepository.saveState(event.notificationType)
                        PassedOnboarding -> onboardingRepository.saveState(NotificationType.SHOWN)
                    }
                }
                .subscribeBy(onError = Throwable::printStackTrace)
        )
    }

    /**
     * withLatestFrom emits only when a refresh arrives and localeState already holds a value; a
     * refresh that comes earlier is dropped. Each emission rebuilds both item lists and both
     * summary labels in full and replaces the whole UI state.
     */
    private fun subscribeToStateChanges(localeState: Observable<LocaleSettingsState>) {
        add(
            observeStartedState()
                .withLatestFrom(localeState) { _, states -> states }
                .map { state ->
                    LocationRejectUiState(
                        languagesUiState = buildLanguageItems(state.languages, state.selectedLanguage),
                        currencyUiState = buildCurrencyItems(state.currencies, state.selectedCurrency),
                        selectedLanguage = state.selectedLanguage.nameRes(),
                        selectedCurrencyAndSign = formatCurrencyLabel(state.selectedCurrency.getCode()),
                    )
                }
                .subscribeBy(onError = Throwable::printStackTrace) { mutableUiState.value = it }
        )
    }

    /**
     * The only entry point for UI input: every subscription made in init receives the event and
     * keeps only those of its own type.
     */
    fun sendEvent(event: OnboardingEvent) = eventsRelay.onNext(event)

    /**
     * Clears the stored device id and last request id only when notifications are available and a
     * permission grant was recorded by this view model; otherwise it does nothing.
     */
    fun refreshNotificationSettings() {
        if (notificationsInteractor.isAvailable() && notificationsPermissionGranted) {
            pushNotificationsSettingsInteractor.setDeviceId(null)
            pushNotificationsSettingsInteractor.setLastRequestId(null)
        }
    }
}
