/*
 * Backs an insurance choice step: it merges fare state with a stream of insurance content into a
 * list of selectable guarantee options, keeps a repriced InsuranceData copy in content, and folds
 * the base step's errorShown, loading, empty and content values into one view state. Data flows
 * from the Rx subscription in init through buildOptions and createOption into insuranceItems.
 * applyInsurance then derives the type, price and selected codes and pushes them to
 * InsuranceTypeRepository. Each option toggle runs onSelectedChanged, which logs analytics and
 * re-enters applyInsurance with the current content. insuranceItems is the state every price, type
 * and code calculation reads.
 */
package app.meal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.avia.state.FareStateHolder
import app.booking11.isZenvinexUrl
import app.ext2.setIfChanged
import app.ext2.valueOrFalse
import app.info.content.InsuranceContent
import app.insurance.InsuranceData
import app.navigation3.AppRouter
import app.payment3.ChooserAnalyticsEvent
import app.payment3.ChooserPresentation
import app.payment3.CrossSaleAnalytics
import app.payment6.InsuranceType
import app.pdf.PdfData
import app.pdf.addViewPdf
import app.insurance.InsuranceTypeRepository
import additionalservices.AdditionalServicesViewState
import app.text2.StringTransformer
import app.ui.helpers.SingleLiveEvent
import featureapi.FeatureApi
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.utils.anyMatch
import isocodes.CurrencyCode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

/**
 * Every insurance click tracked in this class goes to step2CrossSalesAnalytics, not to the
 * analytics instance passed to the base step.
 */
class InsuranceAboutViewModel(
    private val insuranceTypeRepository: InsuranceTypeRepository,
    analytics: CrossSaleAnalytics,
    router: AppRouter,
    additionalRouter: AppRouter,
    decorator: StringTransformer,
    staticTextsComponent: FeatureApi,
    private val step2CrossSalesAnalytics: CrossSaleAnalytics,
    step2SourceRepository: FareStateHolder,
) : StepViewModel<InsuranceData>("flights.order.insurance.about.v3", analytics, router, additionalRouter, decorator, staticTextsComponent) {

    /**
     * One-shot UI events; the only one asks the screen to open the tag label info bottom sheet.
     */
    interface Event2 {
        data object OpenTagLabelInfoBottomSheet : Event2
    }

    private val events = SingleLiveEvent<Event2>()

    // Preselection of the preferred product applies only to the first data emission
    @Volatile
    private var allowPreselect = true

    /**
     * Holds no value until the first data emission; selection is read from these items rather than
     * stored separately.
     */
    private val insuranceItems = MutableLiveData<List<GuaranteeOptionItem>>()
    /**
     * Starts false: insuranceItems has no value yet at this point, so getSelectedCodes returns an
     * empty list.
     */
    private val hasSelectedInsurance = MutableLiveData<Boolean>(getSelectedCodes().isNotEmpty())

    /**
     * Logs the passed flag as the selection, then reprices the current content through
     * applyInsurance; with null content only the analytics call happens.
     */
    private val onSelectedChanged: (Boolean) -> Unit = { success ->
        step2CrossSalesAnalytics.trackInsuranceClick(
            isSelected = success,
            insurance = content.value,
            clickType = ChooserAnalyticsEvent.CHOICE_OPTION,
            clickPlace = ChooserPresentation.BOTTOM_SHEET,
        )
        val insurance = content.value
        if (insurance != null) {
            applyInsurance(insurance)
        }
    }

    // Option instances for known product codes are reused between data updates
    private val kbp175Option = GuaranteeOptionItem(
        id = -7,
        code = "KBP-175",
        onSelectedListener = onSelectedChanged,
        additionalRouter = additionalRouter,
    )

    private val kbp240Option = GuaranteeOptionItem(
        id = -6,
        code = "KBP-240",
        onSelectedListener = onSelectedChanged,
        additionalRouter = additionalRouter,
    )

    private val kbp360Option = GuaranteeOptionItem(
        id = -5,
        code = "KBP-360",
        onSelectedListener = onSelectedChanged,
        additionalRouter = additionalRouter,
    )

    private val kbr0Option = GuaranteeOptionItem(
        id = -4,
        code = "KBR-0",
        onSelectedListener = onSelectedChanged,
        additionalRouter = additionalRouter,
    )

    private val kbv0Option = GuaranteeOptionItem(
        id = -3,
        code = "KBV-0",
        onSelectedListener = onSelectedChanged,
        additionalRouter = additionalRouter,
    )

    private val kv1123Option = GuaranteeOptionItem(
        id = -2,
        code = "KV-1123",
        onSelectedListener = onSelectedChanged,
        additionalRouter = additionalRouter,
    )

    private val kbb70Option = GuaranteeOptionItem(
        id = -1,
        code = "KBB-70",
        onSelectedListener = onSelectedChanged,
        additionalRouter = additionalRouter,
    )

    /**
     * Combined view state; each base LiveData added below writes one field into a copy of the
     * current value.
     */
    private val mutableState = MediatorLiveData<AdditionalServicesViewState<InsuranceData>>()
    val state: LiveData<AdditionalServicesViewState<InsuranceData>> = mutableState

    init {
        // Seeded before any source is added, so each copy call below has a non-null value to copy.
        mutableState.value = AdditionalServicesViewState()

        // Mirrors errorShown into isSelected; when it turns false every selected option is
        // deselected, so clearing the flag, as onContinue does, also clears the choice.
        mutableState.addSource(errorShown) { isShown ->
            mutableState.setIfChanged(
                mutableState.value?.copy(isSelected = isShown)
            )
            if (!isShown) {
                getInsuranceItems().value
                    ?.forEach {
                        if (it.isSelected()) {
                            it.setSelected(false)
                        }
                    }
            }
        }

        mutableState.addSource(loading) { isLoading ->
            mutableState.setIfChanged(
                mutableState.value?.copy(isEnabled = isLoading)
            )
        }

        mutableState.addSource(empty) { isEmpty ->
            mutableState.setIfChanged(
                mutableState.value?.copy(isSmartSplitAviaRailway = isEmpty)
            )
        }
        // Unlike the other sources, this one assigns directly instead of going through
        // setIfChanged.
        mutableState.addSource(content) { insurance ->
            mutableState.value =
                mutableState.value?.copy(data = insurance)
        }

        // Rebuilds the options whenever either the fare state or the content list emits,
        // subscribing on the io scheduler and handling results on the main thread, where LiveData
        // values are set directly. An emission with no insurance is dropped.
        add(
            disposable = Observables.combineLatest(
                step2SourceRepository.stateFlow,
                staticTextsComponent.navigationApi.clock.toObservable(),
            ).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe { (source, staticTexts) ->
                val insuranceData = source.insurance ?: return@subscribe
                val items =
                    buildOptions(insuranceData, staticTexts, source.currency)
                // Cleared only after the first buildOptions, so the preferred product is
                // preselected on the first build alone; later builds keep the user's choices
                // instead.
                allowPreselect = false
                // True when options exist; through the state source this becomes isEnabled.
                loading.value = items.isNotEmpty()
                // Must hold the new list before applyInsurance, which reads selection and prices
                // from it.
                insuranceItems.value = items
                empty.value = source.isSmartSplitAviaRailway
                applyInsurance(insuranceData)
            },
        )
    }

    /**
     * Mutates and returns the same reused instance, so the id and listener given at construction
     * survive each update.
     */
    private fun fillOption(
        option: GuaranteeOptionItem,
        rulesUrl: String?,
        kidUrl: String?,
        price: Price?,
        description: String?,
        title: String?,
        total: Double,
        isSelected: Boolean,
    ): GuaranteeOptionItem {
        option.setPrice(price)
        option.setDescription(description)
        option.setTitle(title)
        option.setTotal(total)
        option.setRulesUrl(rulesUrl)
        option.setKidUrl(kidUrl)
        option.setSelected(isSelected)
        return option
    }

    /**
     * Returns PdfData only for a non-null URL that passes isZenvinexUrl and ends in .pdf; a URL
     * ending in .html gives null, which openDocument still hands to addViewPdf.
     */
    private fun toPdfDocument(url: String?): PdfData? {
        return if (url == null || !url.isZenvinexUrl() || !url.endsWith(".pdf")) {
            null
        } else {
            PdfData(
                fileUrl = url,
            )
        }
    }

    private fun createOption(
        position: Int,
        code: String,
        rulesUrl: String?,
        kidUrl: String?,
        price: Price?,
        description: String?,
        title: String?,
        total: Double,
        isPreselected: Boolean,
    ): GuaranteeOptionItem {
        // Known codes reuse their fixed items and stay selected once selected, because the
        // preselect flag is ORed with the current state. Any other code gets a fresh item with its
        // list index as id.
        when (code) {
            "KBB-70" -> kbb70Option
            "KBP-175" -> kbp175Option
            "KBP-240" -> kbp240Option
            "KBP-360" -> kbp360Option
            "KBR-0" -> kbr0Option
            "KBV-0" -> kbv0Option
            "KV-1123" -> kv1123Option
            else -> null
        }?.let { availableOption ->
            return fillOption(
                option = availableOption,
                rulesUrl = rulesUrl,
                kidUrl = kidUrl,
                price = price,
                description = description,
                title = title,
                total = total,
                isSelected = isPreselected || availableOption.isSelected(),
            )
        }

        // Keeps the selection of the first existing item with the same code
        val isSelected = if (!isPreselected) {
            // Looked up in the previous list, because insuranceItems is replaced only after
            // buildOptions returns; with no previous list the new item starts unselected.
            insuranceItems.value?.find { it.getCode() == code }?.isSelected() == true
        } else {
            true
        }

        return GuaranteeOptionItem(
            id = position,
            code = code,
            price = price,
            description = description,
            title = title,
            total = total,
            rulesUrl = rulesUrl,
            kidUrl = kidUrl,
            isSelected = isSelected,
            onSelectedListener = onSelectedChanged,
            additionalRouter = step2Router,
        )
    }

    // Returns a copy priced by the selected options, or null when the price is unchanged
    private fun withSelectedPrice(insurance: InsuranceData): InsuranceData? {
        // Sums the selected prices, counting a missing price as 0, and is null while no list
        // exists. For example, selected items priced 500 and 300 give 800: if
        // insurance.amount.amount is already 800 the method returns null, otherwise it returns a
        // copy priced 800 in insurance.currency.
        val selectedTotalPrice: Long? = insuranceItems.value
            ?.filter { it.isSelected() }
            ?.sumOf { it.getPrice()?.amount ?: 0L }
        val value = if (selectedTotalPrice == insurance.amount.amount) null else selectedTotalPrice
        return value?.let {
            insurance.copy(amount = Price(it, insurance.currency))
        }
    }

    private fun buildOptions(
        insurance: InsuranceData,
        insuranceContentList: List<InsuranceContent>,
        currency: CurrencyCode
    ): List<GuaranteeOptionItem> {
        // The preferred code only takes effect while allowPreselect is true.
        val preselectedCode = insurance.getPreferredProductCode()
        return insurance.getFilteredProducts().mapIndexed { index, product ->
            val code = product.code
            // Content is matched by code; without a match, rules URL, kid URL, description and
            // title stay null.
            val content = insuranceContentList
                .find { it.code == code }
            createOption(
                position = index,
                code = code,
                rulesUrl = content?.rulesUrl,
                kidUrl = content?.kidUrl,
                price = Price(product.amount.toLong(), currency),
                description = content?.description,
                title = content?.name,
                total = product.total,
                isPreselected = code == preselectedCode && allowPreselect,
            )
        }
    }

    private fun applyInsurance(
        insurance: InsuranceData
    ) {
        // The type and flags are pushed on every call, even when the price turns out unchanged and
        // the method returns at the next step.
        updateInsuranceType()
        val insuranceDataWithDiffCurrency = withSelectedPrice(insurance) ?: return
        // A zero total sets errorShown false, which through the init source also deselects every
        // option.
        val isPurchased = insuranceDataWithDiffCurrency.getTotalAmount().amount != 0L
        errorShown.value = isPurchased
        hasSelectedInsurance.value = isPurchased
        content.value = insuranceDataWithDiffCurrency
        publishSelectedCodes()
    }

    /**
     * Classifies the selection: KV-1123 counts as accident and any other selected code as
     * standard. KBP-175 with KV-1123 gives STANDARD_ACCIDENT, KV-1123 alone gives ACCIDENT, an
     * empty list gives EMPTY, and a non-empty list with nothing selected gives NOTHING.
     */
    private fun updateInsuranceType() {
        val isStandard = insuranceItems.value
            .anyMatch { it.getCode() != "KV-1123" && it.isSelected() }
        val isAccident = insuranceItems.value
            .anyMatch { it.getCode() == "KV-1123" && it.isSelected() }
        // Narrower than isStandard: only codes in the default set count, and this flag goes to the
        // repository's loading subject.
        val isStandardSelected = insuranceItems.value
            .anyMatch { it.getCode() in InsuranceData.getDefaultInsuranceCodes() && it.isSelected() }
        val type: InsuranceType = when {
            isStandard && isAccident -> InsuranceType.STANDARD_ACCIDENT
            isStandard -> InsuranceType.STANDARD
            isAccident -> InsuranceType.ACCIDENT
            insuranceItems.value?.isEmpty() == true -> InsuranceType.EMPTY
            else -> InsuranceType.NOTHING
        }
        insuranceTypeRepository.loading.onNext(isStandardSelected)
        insuranceTypeRepository.events.onNext(type)
    }

    private fun publishSelectedCodes() {
        val selectedCodes = getSelectedCodes().toList()
        insuranceTypeRepository.insuranceCodes.onNext(selectedCodes)
    }

    fun getInsuranceItems(): MutableLiveData<List<GuaranteeOptionItem>> {
        return insuranceItems
    }

    /**
     * Selected codes in list order, skipping empty codes; an empty list when no options exist.
     */
    fun getSelectedCodes(): List<String> {
        return insuranceItems.value
            ?.filter { it.isSelected() }
            ?.map { it.getCode() }
            ?.filter { it.isNotEmpty() }
            ?: emptyList()
    }

    fun getEvents(): SingleLiveEvent<Event2> {
        return events
    }

    fun getHasSelectedInsurance(): MutableLiveData<Boolean> {
        return hasSelectedInsurance
    }

    fun requestTagLabelInfo() {
        events.value = Event2.OpenTagLabelInfoBottomSheet
    }

    /**
     * While errorShown is true, continuing only clears it, which deselects every option, and does
     * not navigate; otherwise it navigates. errorShown is read again after that branch, so in the
     * clearing case the event logs false.
     */
    override fun onContinue() {
        if (errorShown.valueOrFalse()) {
            errorShown.value = false
        } else {
            step2Router.action("NAV_INSURANCE")
        }
        step2CrossSalesAnalytics.trackInsuranceClick(
            isSelected = errorShown.valueOrFalse(),
            insurance = content.value,
            clickType = ChooserAnalyticsEvent.CHOICE_OPTION,
            clickPlace = ChooserPresentation.BOOKING_PAGE,
        )
    }

    fun openDocument(url: String) {
        step2Router.addViewPdf(toPdfDocument(url), true)
    }

    /**
     * Logs the bottom sheet opening with the current errorShown, then navigates with the same
     * action as onContinue.
     */
    override fun onLearnMore() {
        step2CrossSalesAnalytics.trackInsuranceClick(
            isSelected = errorShown.valueOrFalse(),
            insurance = content.value,
            clickType = ChooserAnalyticsEvent.OPEN_BOTTOM_SHEET,
            clickPlace = ChooserPresentation.BOOKING_PAGE,
        )
        step2Router.action("NAV_INSURANCE")
    }
}
