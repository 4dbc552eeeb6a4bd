/*
 * Keeps a refund-protection step's view state in sync with the checkout feature's selection state
 * and sends the user's choice back to it. State from the interactor arrives on the main thread,
 * and handleRefundState writes price, selection and availability into the inherited content,
 * errorShown and loading LiveData. The MediatorLiveData built in init folds those three into
 * stateLiveData. Continue and bottom-sheet clicks log analytics, then submit or cancel according
 * to refundSelected, the last selection the interactor reported. A separate stream sets the
 * booster flag.
 */
package app.meal

import app.cart2.CheckoutFeature
import app.cart2.LocaleStateProvider
import app.cart2.ReturnableTariffChecker
import app.cart2.SelectionState
import app.ext2.setIfChanged
import app.ext2.valueOrFalse
import app.format.PriceFormatter
import app.insurance.RefundInfo
import app.navigation3.AppRouter
import app.payment3.ChooserAnalyticsEvent
import app.payment3.ChooserPresentation
import app.payment3.CrossSaleAnalytics
import app.text2.StringTransformer
import featureapi.FeatureApi
import additionalservices.AdditionalServicesViewState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RefundProtectionViewModel(
    private val interactor: CheckoutFeature,
    hasUnRefundSelectedTariffsUseCase: ReturnableTariffChecker,
    analytics: CrossSaleAnalytics,

    router: AppRouter,

    additionalRouter: AppRouter,

    decorator: StringTransformer,
    staticTextsComponent: FeatureApi,

    private val step2CrossSalesAnalytics: CrossSaleAnalytics,

    val currencyTool: PriceFormatter,

    isRefundBoosterEnabledUseCase: LocaleStateProvider
) : StepViewModel<RefundInfo>(
    "flights.order.protection_service_90.about",

    analytics,
    router,

    additionalRouter,

    decorator,
    staticTextsComponent
) {

    /**
     * Merges the inherited content, loading and errorShown LiveData into one view state exposed
     * read-only through stateLiveData.
     */
    private val mutableState = MediatorLiveData<AdditionalServicesViewState<RefundInfo>>()
    val stateLiveData: LiveData<AdditionalServicesViewState<RefundInfo>> = mutableState

    /**
     * Stays false until both booster streams have emitted at least once, because combineLatest
     * waits for every source.
     */
    val refundBoosterLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Mirrors the last isSelected from the interactor and decides whether trackAndLoadTariffs
     * submits or cancels.
     */
    private var refundSelected = false

    init {
        // Seeded before the sources are added, since every source handler copies the current value
        // and a null value would leave the state null.
        mutableState.value = AdditionalServicesViewState()

        mutableState.addSource(errorShown) {
            mutableState.setIfChanged(mutableState.value?.copy(isSelected = it))
        }

        mutableState.addSource(loading) {
            mutableState.setIfChanged(mutableState.value?.copy(isEnabled = it))
        }

        mutableState.addSource(content) {
            // Plain assignment rather than setIfChanged, so each content emission reaches
            // stateLiveData.
            mutableState.value = mutableState.value?.copy(data = it)
        }

        // Observed on the main thread because handleRefundState writes LiveData through value,
        // which must be set on the main thread.
        interactor.state
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleRefundState)
            .add()

        // The refund booster is offered only when both sources allow it.
        Observable.combineLatest(
            isRefundBoosterEnabledUseCase.observeRussianLocale(),
            hasUnRefundSelectedTariffsUseCase.observeAllEnabled(),
            { isRussian, allowedByAeroTariffs ->
                refundBoosterLiveData.value = isRussian && allowedByAeroTariffs
            }
        )
            .subscribe()
            .add()
    }

    /**
     * Example: Available with isSelected true sets isEnabled true and isSelected true in the view
     * state, and refundSelected becomes true.
     */
    private fun applyRefundData(state: SelectionState.Available) {
        content.value = RefundInfo(state.price, state.isSelected)
        loading.value = true
        errorShown.value = state.isSelected
        refundSelected = state.isSelected

        updatePrice(state.isSelected, state.price)
    }

    /**
     * Content keeps its last RefundInfo; only enablement, selection and price are cleared.
     */
    private fun resetRefundData() {
        loading.value = false
        errorShown.value = false
        refundSelected = false

        updatePrice(false, null)
    }

    private fun trackAndLoadTariffs(presentation: ChooserPresentation) {
        val isDefault = !errorShown.valueOrFalse()
        step2CrossSalesAnalytics.trackRefundClick(
            isDefault,
            content.value,
            clickType = ChooserAnalyticsEvent.CHOICE_OPTION,
            clickPlace = presentation
        )

        // The action follows the interactor's last reported selection, so a selected refund is
        // submitted and anything else is cancelled.
        val action = if (refundSelected) interactor.submit() else interactor.cancel()
        action
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
            .add()
    }

    private fun handleRefundState(state: SelectionState) {
        when (state) {
            is SelectionState.Available -> applyRefundData(state)
            SelectionState.Unavailable -> resetRefundData()
        }
    }

    fun onBottomSheetClick() {
        trackAndLoadTariffs(ChooserPresentation.BOTTOM_SHEET)
    }

    /**
     * Differs from onBottomSheetClick only in the click place sent to analytics.
     */
    override fun onContinue() {
        trackAndLoadTariffs(ChooserPresentation.BOOKING_PAGE)
    }

    override fun onLearnMore() {
        step2CrossSalesAnalytics.trackRefundClick(
            isSelected = errorShown.valueOrFalse(),
            refund = content.value,
            clickType = ChooserAnalyticsEvent.OPEN_BOTTOM_SHEET,
            clickPlace = ChooserPresentation.BOOKING_PAGE
        )

        step2Router.navigateToAsync<Any>("NAV_REFUND")
    }
}
