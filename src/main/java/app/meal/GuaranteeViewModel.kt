/*
 * Drives a guarantee step by folding several LiveData flags from the StepViewModel base into one
 * AdditionalServicesViewState, which it exposes as state. Two Rx streams are subscribed at
 * construction. Static texts fill contentData and the title, and the interactor's state stream
 * calls showContent or hideContent, which write the base flags the mediator listens to. onContinue
 * and onBottomSheetClick toggle selection through selectGuarantee, which reports analytics, calls
 * the interactor and then updates errorShown.
 */
package app.meal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import additionalservices.AdditionalServicesViewState
import app.cart2.CartItemState as GuaranteeState
import app.cart2.StaticTextsProvider
import app.cart2.TariffSelectionViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ext2.setIfChanged
import app.ext2.valueOrFalse
import app.format.PriceFormatter
import app.info.content.InformationGuarantee
import app.insurance.GuaranteeData
import app.navigation3.AppRouter
import app.payment3.ChooserAnalyticsEvent
import app.payment3.ChooserPresentation
import app.payment3.CrossSaleAnalytics
import app.text2.StringTransformer
import app.ui.helpers.SingleLiveEvent
import featureapi.FeatureApi

class GuaranteeViewModel(
    interactor: TariffSelectionViewModel,
    analytics: CrossSaleAnalytics,
    router: AppRouter,
    additionalRouter: AppRouter,
    decorator: StringTransformer,
    staticTextsComponent: FeatureApi,
    step2CrossSalesAnalytics: CrossSaleAnalytics,
    private val currencyTool: PriceFormatter,
    getGuaranteeContentUseCase: StaticTextsProvider,
) : StepViewModel<GuaranteeData>(
    null,
    step2Analytics = analytics,
    router = router,
    step2Router = additionalRouter,
    decorator = decorator,
    staticTextsComponent = staticTextsComponent,
) {

    private val interactor = interactor
    private val crossSalesAnalytics = step2CrossSalesAnalytics

    private val routeEvents = SingleLiveEvent<GuaranteeEvent>()

    private val contentData = MutableLiveData<InformationGuarantee>()

    private val mediatorState = MediatorLiveData<AdditionalServicesViewState<GuaranteeData>>()

    init {
        // Every source handler below builds its update with value?.copy, so without this initial
        // value each copy would yield null and the state would never fill.
        mediatorState.value = AdditionalServicesViewState()

        // errorShown feeds isSelected, and each change also recomputes the price from the current
        // content price, so selecting and deselecting both refresh it.
        mediatorState.addSource(errorShown) {
            mediatorState.setIfChanged(mediatorState.value?.copy(isSelected = it))
            updatePrice(it, content.value?.price)
        }

        mediatorState.addSource(loading) {
            mediatorState.setIfChanged(mediatorState.value?.copy(isEnabled = it))
        }

        mediatorState.addSource(empty) {
            mediatorState.setIfChanged(mediatorState.value?.copy(isSmartSplitAviaRailway = it))
        }

        // Unlike the other sources this assigns directly rather than through setIfChanged, so
        // every content emission re-emits state even when the data is equal.
        mediatorState.addSource(content) {
            mediatorState.value = mediatorState.value?.copy(data = it)
        }

        mediatorState.addSource(title) {
            mediatorState.setIfChanged(mediatorState.value?.copy(title = it))
        }

        add(
            getGuaranteeContentUseCase.getTexts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Texts loading or failing both clear thirdFlag, so the flag is reset either
                    // way.
                    contentData.value = it
                    title.value = it.mainTitle
                    thirdFlag.value = false
                }, {
                    thirdFlag.value = false
                })
        )

        add(
            interactor
                .getState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::updateViewModel)
        )
    }

    /**
     * content is set before errorShown, so while state is observed the errorShown handler's
     * updatePrice call reads the new price rather than the previous one.
     */
    private fun showContent(serviceState: GuaranteeState.Available) {
        content.value = GuaranteeData(
            price = serviceState.price,
            isSelected = serviceState.isSelected,
        )

        loading.value = true
        errorShown.value = serviceState.isSelected

        empty.value = serviceState.isSmartSplitAviaRailway
    }

    /**
     * Clears all three flags and passes a null price with no selection, so an unavailable service
     * leaves nothing selected or priced.
     */
    private fun hideContent() {
        loading.value = false
        errorShown.value = false
        empty.value = false

        updatePrice(serviceSelected = false, servicePrice = null)
    }

    private fun selectGuarantee(event: ChooserPresentation) {
        // The new value is the negation of the current errorShown, with null counting as false, so
        // a first call from an unset state selects the guarantee.
        val isSelected = !errorShown.valueOrFalse()
        crossSalesAnalytics.trackVirtualInterlineInsuranceClick(
            isSelected,
            content.value,
            ChooserAnalyticsEvent.CHOICE_OPTION,
            event
        )
        // The interactor call is chosen by the new value and subscribed with no callbacks;
        // errorShown is updated right away rather than after that call finishes.
        add(
            (if (isSelected) interactor.resetTariffs()
            else interactor.applyTariffs()).subscribe()
        )

        errorShown.value = isSelected
    }

    private fun updateViewModel(state: GuaranteeState) {
        when (state) {
            is GuaranteeState.Available -> {
                showContent(state)
            }

            GuaranteeState.Unavailable -> {
                hideContent()
            }
        }
    }

    fun trackSelection() {
        // Reads the combined state, so it reports the value last folded in from errorShown, and
        // false if state has no value.
        val isSelected = state.value?.isSelected ?: false
        crossSalesAnalytics.trackVirtualInterlineInsuranceSubmit(isSelected, state.value?.data)
    }

    fun getCurrencyTool(): PriceFormatter {
        return currencyTool
    }

    fun getContentData(): MutableLiveData<InformationGuarantee> {
        return contentData
    }

    val state: LiveData<AdditionalServicesViewState<GuaranteeData>>
        get() = mediatorState

    fun getRouteEvents(): SingleLiveEvent<GuaranteeEvent> {
        return routeEvents
    }

    interface GuaranteeEvent {
        data object OpenTagLabelInfoBottomSheet : GuaranteeEvent
    }

    /**
     * Performs the same toggle as onContinue; only the presentation reported to analytics differs.
     */
    fun onBottomSheetClick() {
        selectGuarantee(event = ChooserPresentation.BOTTOM_SHEET)
    }

    fun onOpenTagLabelInfo() {
        routeEvents.value = GuaranteeEvent.OpenTagLabelInfoBottomSheet
    }

    override fun onContinue() {
        selectGuarantee(event = ChooserPresentation.BOOKING_PAGE)
    }

    override fun onLearnMore() {
        // Reports the current selection unchanged, then opens the dialog named "GUARANTEE" on
        // step2Router.
        crossSalesAnalytics.trackVirtualInterlineInsuranceClick(
            errorShown.valueOrFalse(),
            content.value,
            ChooserAnalyticsEvent.OPEN_BOTTOM_SHEET,
            ChooserPresentation.BOOKING_PAGE
        )
        step2Router.openDialog("GUARANTEE")
    }
}
