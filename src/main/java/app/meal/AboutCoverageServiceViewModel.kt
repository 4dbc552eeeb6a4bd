/*
 * Drives a coverage-insurance step screen by folding several inherited LiveData flags and the
 * offer content into a single view state. Coverage data arrives from the fare state stream and is
 * stored in content, which feeds the state's data. Static texts load once from the network config
 * into four text holders. The user actions flip the selection flag (errorShown), send an analytics
 * event and push the chosen coverage code, or an empty list, to the insurance type repository.
 */
package app.meal

import additionalservices.AdditionalServicesViewState
import app.payment3.ChooserAnalyticsEvent
import app.payment3.ChooserPresentation
import app.payment3.CrossSaleAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.avia.state.FareStateHolder
import app.info.content.CoverageContent
import app.insurance.AlfastrahCoverageData
import app.format.PriceFormatter
import app.text2.StringTransformer
import app.ui.helpers.SingleLiveEvent
import app.insurance.InsuranceTypeRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ext2.setIfChanged
import app.ext2.valueOrFalse
import app.navigation3.AppRouter
import app.pdf.PdfData
import app.pdf.addViewPdf
import featureapi.FeatureApi

class AboutCoverageServiceViewModel(
    analytics: CrossSaleAnalytics,
    router: AppRouter,
    private val additionalRouter: AppRouter,
    decorator: StringTransformer,
    staticTextsComponent: FeatureApi,
    private val step2CrossSalesAnalytics: CrossSaleAnalytics,
    step2SourceRepository: FareStateHolder,
    private val insuranceTypeRepository: InsuranceTypeRepository,
    val currencyTool: PriceFormatter
) : StepViewModel<AlfastrahCoverageData>(
    "flights.order.about_coverage_service",
    analytics,
    router,
    additionalRouter,
    decorator,
    staticTextsComponent
) {

    companion object {
        private const val ALFASTRAH_OFFER_PDF_URL = "https://insurer.example/docs/offer_own.pdf"
    }

    /**
     * One-shot UI commands, sent through a SingleLiveEvent.
     */
    sealed interface CoverageEvent {
        data object OpenTagLabelBottomSheet : CoverageEvent
    }

    val events: SingleLiveEvent<CoverageEvent> = SingleLiveEvent()
    val alfaHeader = MutableLiveData<CoverageContent?>()
    val alfaReplacement = MutableLiveData<CoverageContent?>()
    val alfaDelay = MutableLiveData<CoverageContent?>()
    val alfaCancelled = MutableLiveData<CoverageContent?>()

    /**
     * Mediator that merges the flag sources; callers only see the read-only state.
     */
    private val mutableState = MediatorLiveData<AdditionalServicesViewState<AlfastrahCoverageData>>()
    val state: LiveData<AdditionalServicesViewState<AlfastrahCoverageData>> = mutableState

    init {
        // The initial state must be set before any source is added. Otherwise each value?.copy
        // would yield null instead of an updated state.
        mutableState.value = AdditionalServicesViewState()
        // The selection flag sets isSelected and also recalculates the price from the current
        // offer total.
        mutableState.addSource(errorShown) { selected ->
            mutableState.setIfChanged(mutableState.value?.copy(isSelected = selected))
            updatePrice(selected, content.value?.total)
        }
        // loading is mapped to isEnabled, and empty to isSmartSplitAviaRailway. Both use
        // setIfChanged, so unchanged values do not re-emit.
        mutableState.addSource(loading) { enabled ->
            mutableState.setIfChanged(mutableState.value?.copy(isEnabled = enabled))
        }
        mutableState.addSource(empty) { enabled ->
            mutableState.setIfChanged(mutableState.value?.copy(isSmartSplitAviaRailway = enabled))
        }
        // The offer is assigned directly rather than through setIfChanged, so every content
        // emission republishes the state.
        mutableState.addSource(content) { offer ->
            mutableState.value = mutableState.value?.copy(data = offer)
        }
        loadInsuranceTexts()
        // Emissions without alfastrahCoverage return early and keep the previous values. content
        // is set before publishCoverageText, so when state is observed, the mediator has already
        // copied the offer into state.data, which that method reads.
        val disposable = step2SourceRepository.stateFlow
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { source ->
                val alfaCoverage = source.alfastrahCoverage ?: return@subscribe
                content.value = alfaCoverage
                loading.value = true
                empty.value = source.isSmartSplitAviaRailway
                publishCoverageText()
            }
        add(disposable)
    }

    private fun loadInsuranceTexts() {
        // On success, the three flags are set and the four texts are looked up by key; a missing
        // key leaves that holder null. On failure, only the flags change.
        val disposable = staticTextsComponent.navigationApi.networkConfig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { map: Map<String, CoverageContent> ->
                    firstFlag.value = false
                    thirdFlag.value = false
                    secondFlag.value = true
                    alfaHeader.value = map["flights.insurance.alfa_header.json"]
                    alfaReplacement.value = map["flights.insurance.alfa_replacement.json"]
                    alfaDelay.value = map["flights.insurance.alfa_delay.json"]
                    alfaCancelled.value = map["flights.insurance.alfa_cancelled.json"]
                },
                {
                    secondFlag.value = false
                    thirdFlag.value = false
                    firstFlag.value = true
                }
            )
        add(disposable)
    }

    // Publishes the chosen insurance code while the coverage is selected, otherwise clears it.
    private fun publishCoverageText() {
        // Nothing is published while there is no offer or the offer has no code.
        val insurance = state.value?.data?.code ?: return
        // A single-item list goes out only when the coverage is selected and the code is
        // non-empty. For example, if the user deselects, or the code is "", an empty list is sent
        // instead.
        if (errorShown.value == true && insurance.length > 0) {
            insuranceTypeRepository.coverageCodes.onNext(listOf(insurance))
        } else {
            insuranceTypeRepository.coverageCodes.onNext(emptyList())
        }
    }

    fun onInsuranceToggled() {
        // The analytics event reports the value the selection is about to take, before errorShown
        // is updated.
        val nextValue = !errorShown.valueOrFalse()
        step2CrossSalesAnalytics.trackCoverageClick(
            nextValue,
            content.value,
            ChooserAnalyticsEvent.CHOICE_OPTION,
            ChooserPresentation.BOTTOM_SHEET
        )
        errorShown.value = nextValue
        publishCoverageText()
    }

    fun onOpenTagLabel() {
        events.value = CoverageEvent.OpenTagLabelBottomSheet
    }

    fun openOfferPdf() {
        additionalRouter.addViewPdf(PdfData(fileUrl = ALFASTRAH_OFFER_PDF_URL), true)
    }

    /**
     * Same flow as onInsuranceToggled, but tagged with the booking page presentation.
     */
    override fun onContinue() {
        val nextValue = !errorShown.valueOrFalse()
        step2CrossSalesAnalytics.trackCoverageClick(
            nextValue,
            content.value,
            ChooserAnalyticsEvent.CHOICE_OPTION,
            ChooserPresentation.BOOKING_PAGE
        )
        errorShown.value = nextValue
        publishCoverageText()
    }

    override fun onLearnMore() {
        // Reports the current selection without changing it, then triggers the coverage navigation
        // action.
        val enabled = errorShown.valueOrFalse()
        step2CrossSalesAnalytics.trackCoverageClick(
            enabled,
            content.value,
            ChooserAnalyticsEvent.OPEN_BOTTOM_SHEET,
            ChooserPresentation.BOOKING_PAGE
        )
        step2Router.action("NAV_COVERAGE")
    }
}
