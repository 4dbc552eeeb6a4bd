/*
 * Backs the main screen. It exposes LiveData and Compose State for the referral bonus amount, a
 * landing block, an old-Android notice, a what's-new banner and the rate-app result, and it turns
 * UI callbacks into router navigation and analytics calls. Actions that need async work (open the
 * hotel link, fetch what's-new content, close the banner) are pushed as marker objects onto one
 * PublishSubject, and each observe method filters it by type. The init block sets up every
 * subscription through the base class's add(...) container before the UI can send events. It
 * finishes by counting an app open and possibly starting the notification-permission flow.
 */
package app.referral.whatsnew

import account.session.AccountView
import app.analytics.events3.HotelSearchEvents
import app.analytics.events3.HotelsClickedParams
import analytics4.BaseTicketIxreNo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.contract.AppConfiguration
import app.account.api2.AccountService
import push.api.PushMessageActions
import app.brand.GetBrandUseCase
import app.core.NetworkState
import app.core.isRussia
import app.ext2.isTiramisuOrLater
import app.ext2.toLiveData
import app.hotel.link.LinkFactory
import app.hotel.link.SearchTargetProvider
import app.hotel.link.toAnalyticsName
import app.interval.SearchQuery
import app.locale.checks.RussianLocaleCheck
import app.locale2.Language
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.marketing.NotificationPermissionStore
import app.marketing.NotificationPromptSource
import app.marketing.PermissionStateAction
import app.marketing.PermissionStateSkipAction
import app.navigation3.AppRouter
import app.notifications.banner.NeedToShowNotificationBannerUseCase
import app.notifications.banner.NotificationBannerType
import app.panel.PanelState
import app.rateapp.RateAppRequest
import app.search.filters.SearchViewModel
import support.SolsaZa
import app.ui.helpers.SingleLiveEvent
import app.utm.UtmParamsManager
import whatsnew2.CatalogRepository
import whatsnew2.CatalogSource
import whatsnew.model.WhatsNewContent
import app.whatsnew.ui.WhatsNewUiItem
import app.whatsnew.ui.WhatsNewUiState
import app.whatsnew2.WhatsNewEvent.BannerEvent
import app.whatsnew2.WhatsNewEvent.WhatsNewVisibilityEvent
import appinfo.AppInfo
import banner.BannerVisibilityAction
import enums.ScreenTab
import app.hotel.navigation.NavigationStep
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import promo.OpenCounter
import ui.view.ViewCallbacks

/**
 * Account, analytics, router, account service and both localization providers go up to
 * ReferralViewModel, together with a RussianLocaleCheck built from the same settings provider;
 * parameters without private val are used only while the object is built.
 */
class MainScreenViewModel(
    configRepo: AppConfiguration,
    getVisibilityOldAndroidVersionUseCase: BannerVisibilityAction,
    private val hotelAggregatorLinkFactory: LinkFactory,
    private val hotelAggregatorDistinguisher: SearchTargetProvider,
    connectivityMonitor: NetworkState,
    private val utmParamsManager: UtmParamsManager,
    private val account: AccountView,
    private val hotelsAnalytics: HotelSearchEvents,
    private val supportAnalytics: SolsaZa,
    private val mainScreenAnalytics: PushMessageActions,
    private val router: AppRouter,
    private val accountDataSource: AccountService,
    private val environment: AppInfo,
    getLocalizationChangedStateUseCase: LocalizationFlowProvider,
    getLocalizationStateUseCase: LocalizationSettingProvider,
    private val getAppBrandUseCase: GetBrandUseCase,
    private val searchSession: SearchViewModel,
    private val countSearchUseCase: PermissionStateAction,
    private val setIsNotificationRequestEnabledUseCase: PermissionStateSkipAction,
    private val observeChangesNotificationStateUseCase: NotificationPromptSource,
    private val whatsNewStateRepository: CatalogRepository,
    private val whatsNewRepository: CatalogSource,
    private val whatsNewAnalytics: ViewCallbacks,
    private val needToShowNotificationBannerUseCase: NeedToShowNotificationBannerUseCase,
    private val appOpenedRepository: OpenCounter,
    private val pushNotificationSettingsInteractor: NotificationPermissionStore
) : ReferralViewModel(
    account,
    mainScreenAnalytics,
    router,
    accountDataSource,
    getLocalizationStateUseCase,
    getLocalizationChangedStateUseCase,
    RussianLocaleCheck(getLocalizationStateUseCase)
) {

    // Holds the Boolean returned by the RATE_APP route; onRateAppClick is the only place that
    // writes it.
    private val rateAppSubject = SingleLiveEvent<Boolean>()
    // Emits true only when the country code is Russia and the language is Russian;
    // distinctUntilChanged drops repeats, so switching Russian to English and back gives false,
    // true, while a change that keeps the result emits nothing.
    private val localizationChangedFlow = getLocalizationChangedStateUseCase()
        .map { it.countryCode.getCode().isRussia() && it.language == Language.RUSSIAN }
        .distinctUntilChanged()
    // Despite its name, this carries the same Russian-locale Boolean as localizationChangedFlow
    // and is a separate subscription to it, because no share operator is applied.
    private val loadingLiveData = localizationChangedFlow.toLiveData()

    // combineLatest emits only after all three sources have emitted once (observeSsid replays the
    // current connection state; isHotelsEnabled reads the landing toggle); the landing is visible
    // only when online, the landing is enabled in config and the locale is Russian.
    private val notificationBannerLiveData =
        Observable.combineLatest(
            connectivityMonitor.observeSsid(),
            configRepo.observeConfig(),
            localizationChangedFlow,
        ) { isOnline, config, isRussian -> isOnline && config.isHotelsEnabled && isRussian }
            .toLiveData()

    // Backing field returned by getOldAndroidVersionVisibility, written by the
    // BannerVisibilityAction subscription in init.
    private val notificationStateSubject = MutableLiveData<Boolean>()

    // Whether the what's-new banner is shown: set from getItems().isAvailable and set to false on
    // CloseWhatsNew; postValue is used, so both writes may come from any thread.
    private val notificationStateLiveData = MutableLiveData<Boolean>()

    private val landingSubject = SingleLiveEvent<NotificationBannerType>()

    // Starts as Loading and is replaced with Success or Error each time FetchWhatsNewContent is
    // handled; the State-typed alias below gives the UI a read-only view.
    private val whatsNewUiStateHolder: MutableState<WhatsNewUiState> =
        mutableStateOf<WhatsNewUiState>(WhatsNewUiState.Loading)
    private val whatsNewUiStateFlow: State<WhatsNewUiState> = whatsNewUiStateHolder
    // Typed Any so that different marker objects share one stream; a PublishSubject does not
    // replay, so an event pushed before its ofType subscription exists would be lost.
    private val eventsRelay: PublishSubject<Any> = PublishSubject.create()

    // bindAccount reruns after logout, login and subscription completion, so the bonus amount
    // follows the current account.
    init {
        add(
            account.subscribe(
                onLogoutFinished = this::bindAccount,
                onLoginFinish = this::bindAccount,
                onSubscriptionFinish = this::bindAccount
            )
        )

        // The visibility is computed on io and written with .value on the main thread, as
        // MutableLiveData.setValue requires.
        add(
            getVisibilityOldAndroidVersionUseCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { getOldAndroidVersionVisibility().value = it }
        )

        bindAccount()
        observeOpenLinkEvents()
        observeLandingRequests()
        observeNotificationSuggestion()
        observeAccountSubscriptionEvents()
        observeWhatsNewState()
        observeNotificationPermissionResults()
        // Runs last, so the relay and permission subscriptions already exist when the dialog flow
        // starts.
        showNotificationDialogIfNeeded()
    }

    // The open counter is incremented before the use case decides, so the decision includes this
    // launch. ALL and SERVICE open a dialog and go on only if it returns true; the permission
    // request follows. A granted permission stores push identifiers, and a denied one opens the
    // turn-on screen.
    private fun showNotificationDialogIfNeeded() {
        appOpenedRepository.increment()
        val needToShowNotificationDialog = needToShowNotificationBannerUseCase.execute()
        add(
            needToShowNotificationDialog.let { needToShow ->
                when (needToShow) {
                    NotificationBannerType.ALL ->
                        router.openAsync<Boolean>("DIALOG_PUSH_SERVICE_AND_MARKETING").filter { it }
                    NotificationBannerType.SERVICE ->
                        router.openAsync<Boolean>("DIALOG_PUSH_SERVICE").filter { it }
                    // An empty Maybe completes, so neither flatMap nor onSuccess runs for NONE.
                    NotificationBannerType.NONE -> Maybe.empty<Boolean>()
                }
            }
                .flatMap { requestNotificationPermission() }
                .subscribeBy(
                    onError = Throwable::printStackTrace,
                    onSuccess = {
                        if (it) {
                            // Only the true branch reaches this call, so isPermission is always
                            // true here.
                            bindAccountOnShow(needToShowNotificationDialog, it)
                        } else {
                            // Denied permission leads to the
                            // in-app turn-on screen instead.
                            turnOnNotifications()
                        }
                    }
                )
        )
    }

    // flatMapMaybe lets overlapping clicks run separate link requests, each link opening as its
    // request finishes.
    private fun observeOpenLinkEvents() {
        // An error from getHotelsLink is logged and skipped, so later OpenHotel emissions
        // are still handled.
        add(
            eventsRelay.ofType<OpenHotel>()
                .flatMapMaybe {
                    // A new bonus link is built for every click, for NavigationStep.FLIGHTS_HOME
                    // with the flag false.
                    getHotelsLink()
                        .doOnError(Throwable::printStackTrace)
                        .toMaybe()
                        .onErrorComplete()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = Throwable::printStackTrace,
                    onNext = router::openLink,
                )
        )
    }

    // Despite its name, this handles CloseWhatsNew: the banner is hidden at once, then the
    // repository's getLoadState Completable runs; an error from it reaches onError and ends this
    // subscription.
    private fun observeAccountSubscriptionEvents() {
        add(
            eventsRelay.ofType<CloseWhatsNew>()
                .doOnNext { getNotificationStateLiveData().postValue(false) }
                .flatMapCompletable { whatsNewStateRepository.getLoadState() }
                .subscribeBy(onError = Throwable::printStackTrace)
        )
    }

    // Despite its name, this handles FetchWhatsNewContent; loadWhatsNewUiState never errors, and
    // there is no observeOn, so the State is written on the thread where the load emits.
    private fun observeNotificationPermissionResults() {
        add(
            eventsRelay.ofType<FetchWhatsNewContent>()
                .flatMapSingle { loadWhatsNewUiState() }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = Throwable::printStackTrace,
                    onNext = { whatsNewUiStateHolder.value = it },
                )
        )
    }

    // Each true from the notification source opens the suggestion screen. Whatever Int it returns,
    // the request is first recorded as shown. Only 0 goes on to the permission request, and only a
    // false result opens the turn-on screen. For example, a result of 1 is saved and stops there,
    // and on pre-13 devices the permission step gives true, which the filter drops.
    private fun observeNotificationSuggestion() {
        add(
            observeChangesNotificationStateUseCase()
                .filter { it }
                .flatMapMaybe { router.openAsync<Int>("PRICE_SUBSCRIPTION_TURN_ON_NOTIFICATIONS_SUGGESTION") }
                .flatMapSingle(this::saveShowingRequestAngGetNotificationResult)
                .filter { it == 0 }
                .flatMapMaybe { requestNotificationPermission() }
                .filter { !it }
                .subscribeBy(
                    onError = Throwable::printStackTrace,
                    onNext = { turnOnNotifications() },
                )
        )
    }

    // Every query emitted by the search session runs the counting Completable; an error ends this
    // subscription.
    private fun observeLandingRequests() {
        add(
            searchSession.queryStream
                .flatMapCompletable { countSearchUseCase() }
                .subscribeBy(onError = Throwable::printStackTrace)
        )
    }

    // getItems is a Single read once at construction: available items send the onRefresh analytics
    // and post true, otherwise false is posted; later changes are not observed here.
    private fun observeWhatsNewState() {
        add(
            whatsNewStateRepository
                .getItems()
                .map { it.isAvailable }
                .doOnSuccess {
                    if (it) {
                        whatsNewAnalytics.onRefresh()
                    }
                }
                .subscribeBy(
                    onError = Throwable::printStackTrace,
                    onSuccess = notificationStateLiveData::postValue
                )
        )
    }

    // getReferralBonusAmount is written with .value on the main thread in both branches; the
    // network branch runs only when no cached amount is present.
    private fun bindAccount() {
        // -1 means the account holds no referral bonus amount yet
        if (account.lastUpdated != -1L) {
            getReferralBonusAmount().value = account.lastUpdated
        } else {
            add(
                accountDataSource.getBonusProgramVariables()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = Throwable::printStackTrace,
                        onSuccess = {
                            getReferralBonusAmount().value = it.referralInviteBonusAmount
                        }
                    )
            )
        }
    }

    // ALL stores both the user id and the token, SERVICE only the token; NONE does nothing and is
    // never reached from showNotificationDialogIfNeeded.
    private fun bindAccountOnShow(nodType: NotificationBannerType, isPermission: Boolean) {
        when (nodType) {
            NotificationBannerType.ALL -> {
                pushNotificationSettingsInteractor.setDeviceId(account.userId)
                pushNotificationSettingsInteractor.setLastRequestId(account.token)
            }

            NotificationBannerType.SERVICE -> {
                pushNotificationSettingsInteractor.setLastRequestId(account.token)
            }

            NotificationBannerType.NONE -> Unit
        }
    }

    private fun turnOnNotifications() {
        router.openDialog("TURN_ON_NOTIFICATIONS")
    }

    // Analytics get HIDE before the CloseWhatsNew event is pushed.
    private fun onWhatsNewBannerCloseClick() {
        whatsNewAnalytics.render(PanelState.HIDE)
        hideWhatsNewBanner()
    }

    // Analytics get OPEN, then the content load starts through the relay.
    private fun onWhatsNewBannerClick() {
        whatsNewAnalytics.render(PanelState.OPEN)
        eventsRelay.onNext(FetchWhatsNewContent)
    }

    // POST_NOTIFICATIONS is a runtime permission only from Android 13, so older versions report
    // true.
    private fun requestNotificationPermission(): Maybe<Boolean> =
        if (!isTiramisuOrLater) Maybe.just(true)
        else router.requestPermission("android.permission.POST_NOTIFICATIONS")

    // The Int from the suggestion screen passes through unchanged once the request is recorded, so
    // the next filter can test it.
    private fun saveShowingRequestAngGetNotificationResult(result: Int): Single<Int> =
        setIsNotificationRequestEnabledUseCase().andThen(Single.just(result))

    private fun hideWhatsNewBanner() {
        eventsRelay.onNext(
            CloseWhatsNew
        )
    }

    // Load failures become the Error state instead of ending the FetchWhatsNewContent stream.
    private fun loadWhatsNewUiState(): Single<WhatsNewUiState> = whatsNewRepository.getDestinations()
        .map(this::getSuccessUiState)
        .onErrorReturn { WhatsNewUiState.Error }

    // Only the url of the created link is kept.
    private fun getHotelsLink(): Single<String> = hotelAggregatorLinkFactory.createBonusLink(
        NavigationStep.FLIGHTS_HOME,
        false
    )
        .map { link -> link.url }

    // Each content keeps its order and maps field for field; an empty list gives Success with no
    // items.
    private fun getSuccessUiState(list: List<WhatsNewContent>): WhatsNewUiState = WhatsNewUiState.Success(
        list.map { content ->
            WhatsNewUiItem(
                title = content.title,
                subtitle = content.subTitle,
                descriptions = content.descriptions
            )
        }
    )

    fun getAppTitle(): String = getAppBrandUseCase().getTitle()

    fun getNotificationStateLiveData(): MutableLiveData<Boolean> = notificationStateLiveData

    fun getRateAppSubject(): SingleLiveEvent<Boolean> = rateAppSubject

    fun getWhatsNewUiState(): State<WhatsNewUiState> = whatsNewUiStateFlow

    // The link opens asynchronously through the relay, while both analytics calls run at once; the
    // destination name comes from the default search target.
    fun onReferralInviteClick() {
        eventsRelay.onNext(OpenHotel)
        mainScreenAnalytics.onPushDismissed()
        val destination =
            toAnalyticsName(hotelAggregatorDistinguisher.defaultTarget)
        hotelsAnalytics.sendHotelsClickedEvent(HotelsClickedParams(BaseTicketIxreNo(), destination))
    }

    // The landing address carries the install id as a query parameter and is passed both to
    // navigation and to analytics.
    fun onLandingClick() {
        val destination = "https://sales.example?app_visit_id=${environment.installId}"
        router.navigateTo("LANDING", destination)
        mainScreenAnalytics.onPushError(destination)
    }

    fun onOldAndroidVersionClick() {
        router.action("OLD_ANDROID_VERSION")
    }

    fun onSupportClick() {
        router.openScreen("main")
        supportAnalytics.sendSupportButtonClickEvent("main", "main_screen", "support page")
    }

    // Returns the combineLatest LiveData, so the landing shows only while all three conditions
    // hold.
    fun getLandingVisibility(): LiveData<Boolean> = notificationBannerLiveData

    fun getOldAndroidVersionVisibility(): MutableLiveData<Boolean> = notificationStateSubject

    fun getLoadingLiveData(): LiveData<Boolean> = loadingLiveData

    // Closed maps to onClose and Opened to onBack.
    fun onWhatsNewVisibilityEvent(event: WhatsNewVisibilityEvent) {
        when (event) {
            WhatsNewVisibilityEvent.WhatsNewClosed -> whatsNewAnalytics.onClose()
            WhatsNewVisibilityEvent.WhatsNewOpened -> whatsNewAnalytics.onBack()
        }
    }

    // OnButtonClick hides the banner without the HIDE analytics sent by the close icon.
    fun onBannerEvent(event: BannerEvent) {
        when (event) {
            is BannerEvent.OnBannerClick -> onWhatsNewBannerClick()
            is BannerEvent.OnBannerCloseClick -> onWhatsNewBannerCloseClick()
            is BannerEvent.OnButtonClick -> hideWhatsNewBanner()
        }
    }

    // Each click adds a new subscription; analytics go out immediately rather than after the
    // dialog answers.
    fun onRateAppClick() {
        add(
            router.openAsync<Boolean>("RATE_APP", RateAppRequest(ScreenTab.MAIN))
                .subscribe { rateAppSubject.value = it }
        )
        mainScreenAnalytics.onPushRefresh()
    }

    // Each of the four screen events maps to exactly one analytics call.
    fun onSearchClick(analyticsEvent: ReferralScreenEvent) {
        when (analyticsEvent) {
            ReferralScreenEvent.SearchHistoryStart -> mainScreenAnalytics.onPushReceived()
            ReferralScreenEvent.InviteFriendClick -> mainScreenAnalytics.onPushReset()
            ReferralScreenEvent.InviteFriendStart -> mainScreenAnalytics.onPushOpened()
            ReferralScreenEvent.LandingContainerStart -> mainScreenAnalytics.onPushCleared()
        }
    }

    fun onSearchQuery(searchQuery: SearchQuery) {
        mainScreenAnalytics.onPushPayload(searchQuery)
    }

    // Reports the environment country and the current UTM source on each screen opening.
    fun onScreenOpened() {
        mainScreenAnalytics.onPushTokenUpdated(environment.country, utmParamsManager.utmSource)
    }
}
