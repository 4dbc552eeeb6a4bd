/*
 * Combines several LiveData values from the base class into one screen state, then pairs that
 * state with fetched banner texts and screen phrases and maps each pair to a UI model. The init
 * block wires the mediators and starts three subscriptions: banner texts, screen phrases, and the
 * fare state stream. The fare state stream sets content and a computed availability flag. When
 * that flag is false, the selection is forced off. The user actions read the current selection,
 * report analytics with the toggled value, and then write it back into errorShown.
 */
package app.meal

import account.session.AccountView
import additionalservices.AdditionalContent
import additionalservices.AdditionalServicesViewState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import api.contract.AppConfiguration
import app.avia.state.FareStateHolder
import app.cart2.StaticPhrasesSource
import app.cart2.StaticTextsSource
import app.ext2.setIfChanged
import app.ext2.valueOrFalse
import app.format.PriceFormatter
import app.info.content.InformationVipBanner
import app.info.content.InformationVipScreen
import app.insurance.VipStatus
import app.navigation3.AppRouter
import app.payment3.ChooserAnalyticsEvent
import app.payment3.ChooserPresentation
import app.payment3.CrossSaleAnalytics
import app.text2.StringTransformer
import core.result.Outcome
import featureapi.FeatureApi
import value.types.TransportType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VipViewModel(
    analytics: CrossSaleAnalytics,
    configRepo: AppConfiguration,
    router: AppRouter,
    additionalRouter: AppRouter,
    decorator: StringTransformer,
    staticTextsComponent: FeatureApi,
    private val account: AccountView,
    private val step2CrossSalesAnalytics: CrossSaleAnalytics,
    step2SourceRepository: FareStateHolder,
    private val currencyTool: PriceFormatter,
    getVipBannerContentUseCase: StaticTextsSource,
    getVipScreenContentUseCase: StaticPhrasesSource,
) : StepViewModel<VipStatus>(
    null,
    analytics,
    router,
    additionalRouter,
    decorator,
    staticTextsComponent,
) {
    /**
     * The sources are wired in init: isSelected comes from errorShown, isEnabled from loading,
     * data from content and title from title.
     */
    private val _screenStateLiveData: MediatorLiveData<AdditionalServicesViewState<VipStatus>> =
        MediatorLiveData<AdditionalServicesViewState<VipStatus>>()

    val screenStateLiveData: LiveData<AdditionalServicesViewState<VipStatus>>
        get() = _screenStateLiveData

    private val bannerContentSource: MutableLiveData<InformationVipBanner?> =
        MutableLiveData<InformationVipBanner?>(null)

    /**
     * Holds the latest screen state and banner texts together. It starts with an empty
     * AdditionalContent so each callback's copy has a base; a null value here would stay null,
     * because of the safe-call copy.
     */
    private val _bannerContentState: MediatorLiveData<AdditionalContent<VipStatus, InformationVipBanner>> =
        MediatorLiveData<AdditionalContent<VipStatus, InformationVipBanner>>().apply {
            value = AdditionalContent()
        }

    /**
     * This is re-mapped whenever either the screen state or the banner texts change, so the banner
     * follows selection toggles as well as late-arriving texts.
     */
    val bannerContentLiveData: LiveData<BannerContentUi> =
        _bannerContentState.map {
            SeatSummaryMapper(currencyTool).toSummaryUi(it)
        }

    private val vipScreenSource: MutableLiveData<InformationVipScreen?> =
        MutableLiveData<InformationVipScreen?>(null)

    private val _vipScreenState: MediatorLiveData<AdditionalContent<VipStatus, InformationVipScreen>> =
        MediatorLiveData<AdditionalContent<VipStatus, InformationVipScreen>>().apply {
            value = AdditionalContent()
        }

    /**
     * Exposed only through getVipScreenContentLiveData. It is built the same way as the banner
     * chain, but from the screen phrases.
     */
    private val vipScreenContentLiveData: LiveData<Outcome<VipScreenContentUi>> =
        _vipScreenState.map {
            VipContentMapper(currencyTool).toVipContentUi(it)
        }

    init {
        // Seeding must happen before the sources are added; otherwise every value?.copy below
        // yields null and the state never fills.
        _screenStateLiveData.value = AdditionalServicesViewState()
        // A new selection value also recalculates the price, using content's current price, which
        // is null until the fare state has delivered a vipStatus.
        _screenStateLiveData.addSource(errorShown) {
            _screenStateLiveData.apply {
                val newValue = this.value?.copy(isSelected = it)
                value = newValue
            }
            updatePrice(it, content.value?.price)
        }
        _screenStateLiveData.addSource(loading) {
            _screenStateLiveData.setIfChanged(_screenStateLiveData.value?.copy(isEnabled = it))
        }
        _screenStateLiveData.apply {
            addSource(content) {
                value = this.value?.copy(data = it)
            }
            addSource(title) {
                setIfChanged(this.value?.copy(title = it))
            }
        }
        // Both content chains observe the same screen state, so any change to the screen state
        // re-runs both mappers.
        _bannerContentState.addSource(_screenStateLiveData) {
            _bannerContentState.value = _bannerContentState.value?.copy(state = it)
        }
        _bannerContentState.addSource(bannerContentSource) {
            _bannerContentState.value = _bannerContentState.value?.copy(content = it)
        }
        _vipScreenState.addSource(_screenStateLiveData) {
            _vipScreenState.value = _vipScreenState.value?.copy(state = it)
        }
        _vipScreenState.addSource(vipScreenSource) {
            _vipScreenState.value = _vipScreenState.value?.copy(content = it)
        }
        add(
            getVipBannerContentUseCase.getStaticTexts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        bannerContentSource.value = it
                        // The banner's mainTitle reaches the screen state through the title source
                        // wired above.
                        title.value = it.mainTitle
                    },
                    {
                        // On failure the content half becomes null while the state half is kept,
                        // and the mapper receives that pair.
                        bannerContentSource.value = null
                    },
                ),
        )
        add(
            getVipScreenContentUseCase.phrases
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        vipScreenSource.value = it
                    },
                    {
                        // As with the banner, a failure clears only the phrase half of the screen
                        // pair.
                        vipScreenSource.value = null
                    },
                ),
        )
        add(
            step2SourceRepository
                .stateFlow
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The show event is tracked before the null check, so it fires even when
                    // vipStatus is null.
                    step2CrossSalesAnalytics.trackVipStatusShow(it.vipStatus)
                    // A null vipStatus leaves content, loading and errorShown at their previous
                    // values.
                    val vip = it.vipStatus ?: return@subscribe
                    content.value = vip
                    val step2Source = it
                    // VIP is not offered when every transport mode is a train
                    val allTrain =
                        step2Source.transportModes?.all { it ->
                            it.value == TransportType.TRAIN
                        } == true

                    // The offer needs both config flags on, a signed-out account and at least one
                    // non-train mode. For example, null transportModes gives null == true, which
                    // is false, so the offer is not blocked. An empty list makes all() return
                    // true, which blocks it.
                    val isAvailable =
                        configRepo.appConfig.isVipEnabled &&
                            configRepo.appConfig.isVisibleBonusesMainFlow &&
                            !account.isAuthorized() &&
                            !allTrain

                    // Availability is written to loading, which becomes isEnabled in the screen
                    // state.
                    loading.value = isAvailable
                    if (!isAvailable) {
                        // Forcing false clears isSelected and recalculates the price through the
                        // errorShown source. When the offer is available, the current selection is
                        // kept.
                        errorShown.value = false
                    }
                },
        )
    }

    /**
     * Reads a snapshot of the state. A missing state reports isSelected as false and vip as null.
     */
    fun trackScreenView() {
        val screenViewState = _screenStateLiveData.value
        step2CrossSalesAnalytics.trackVipStatusSubmit(
            isSelected = screenViewState?.isSelected == true,
            vip = screenViewState?.data,
        )
    }

    fun getCurrencyTool(): PriceFormatter = currencyTool

    fun getVipScreenContentLiveData(): LiveData<Outcome<VipScreenContentUi>> = vipScreenContentLiveData

    override fun onContinue() {
        // The new selection is the negation of the current one, and valueOrFalse treats unset as
        // false, so the first press selects. Analytics receives the new value before it is stored.
        val analyticsIsSelected = !errorShown.valueOrFalse()
        step2CrossSalesAnalytics.trackVipStatusClick(
            isSelected = analyticsIsSelected,
            vip = content.value,
            clickType = ChooserAnalyticsEvent.CHOICE_OPTION,
            clickPlace = ChooserPresentation.BOOKING_PAGE,
        )
        errorShown.value = analyticsIsSelected
    }

    /**
     * This handler takes isSelected from content rather than errorShown, defaulting to false when
     * content or its flag is null.
     */
    fun onLinkClicked(url: String) {
        step2CrossSalesAnalytics.trackVipStatusRedirectClick(
            isSelected = content.value?.isSelected ?: false,
            vip = content.value,
            url = url,
        )
    }

    override fun onLearnMore() {
        // Passes the current, untoggled selection, because opening the sheet does not change it.
        step2CrossSalesAnalytics.trackVipStatusClick(
            errorShown.valueOrFalse(),
            content.value,
            ChooserAnalyticsEvent.OPEN_BOTTOM_SHEET,
            ChooserPresentation.BOOKING_PAGE,
        )
        // Navigation to the detail sheet is keyed by the "VIP" action.
        step2Router.action("VIP")
    }

    fun onBottomSheetOptionClicked() {
        // Uses the same toggle as onContinue, but the click is reported from the bottom sheet.
        val analyticsIsSelected = !errorShown.valueOrFalse()
        step2CrossSalesAnalytics.trackVipStatusClick(
            isSelected = analyticsIsSelected,
            vip = content.value,
            clickType = ChooserAnalyticsEvent.CHOICE_OPTION,
            clickPlace = ChooserPresentation.BOTTOM_SHEET,
        )
        errorShown.value = analyticsIsSelected
    }
}
