/*
 * Runs the priority-support upsell step: it turns the interactor's tariff state into
 * `ZenreTroTariff` content, picks a current tier, and exposes per-tier item lists and
 * descriptions. Tier texts come from a separate stream, zipped with the transport split type, and
 * are stored in one private LiveData per tier. `selectedTariff` then switches the public
 * `tariffItems` and `selectedDescription` between those holders. Toggling the service flips
 * `errorShown`. A mediator folds `errorShown`, `loading` and `content` into a single view state
 * and refreshes the price.
 */
package app.meal

import app.cart2.TariffSelectionStore
import app.cart2.TariffState
import app.cart2.TariffType
import app.cart2.TransportSplitState
import app.payment3.ChooserAnalyticsEvent
import app.payment3.ChooserPresentation
import app.payment3.CrossSaleAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import api.contract.AppConfiguration2
import app.format.PriceFormatter
import app.text2.StringTransformer
import appinfo.AppInfo
import app.ext2.setIfChanged
import app.ext2.valueOrFalse
import featureapi.FeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.navigation3.AppRouter
import ancillary4.ZenreTroProduct
import ru.zenvinex.core.main.model.AppBrand.ZENVINEX
import ru.zenvinex.core.main.model.AppBrand.KUPICOM
import app.avia.state.FareStateHolder
import app.info.content.ZenreTroContent
import app.insurance.ZenreTroTariff
import app.insurance.ZenreTroTariff.ServiceTierLevel.MAXIMUM
import app.insurance.ZenreTroTariff.ServiceTierLevel.MINIMUM
import app.insurance.ZenreTroTariff.ServiceTierLevel.STANDARD
import additionalservices.AdditionalServicesViewState

class ZenreTroViewModel(
    private val interactor: TariffSelectionStore,
    analytics: CrossSaleAnalytics,
    router: AppRouter,
    additionalRouter: AppRouter,
    decorator: StringTransformer,
    staticTextsComponent: FeatureApi,
    private val step2CrossSalesAnalytics: CrossSaleAnalytics,
    private val currencyTool: PriceFormatter,
    private val appConfigRepo: AppConfiguration2,
    private val step2SourceRepository: FareStateHolder,
    private val appEnvironmentRepository: AppInfo,
    private val getSegmentTransportTypeUseCase: TransportSplitState,
) : StepViewModel<ZenreTroTariff>(
    null,
    analytics,
    router,
    additionalRouter,
    decorator,
    staticTextsComponent,
) {
    /**
     * Holds the first header entry of the general text, or null when that text or its header is
     * missing.
     */
    private val selectedPriority = MutableLiveData<ZenreTroContent>()
    /**
     * The three item lists and three descriptions are refilled on each text emission and are only
     * read through the switchMaps below.
     */
    private val maximumItems = MutableLiveData<List<ZenreTroContent>>()
    private val standardItems = MutableLiveData<List<ZenreTroContent>>()
    private val minimumItems = MutableLiveData<List<ZenreTroContent>>()
    private val maximumDescription = MutableLiveData<String>()
    private val standardDescription = MutableLiveData<String>()
    private val minimumDescription = MutableLiveData<String>()

    /**
     * Exhaustive over both brands, so adding a brand breaks compilation here until a help address
     * is given for it.
     */
    val helpUrl: String = when (appEnvironmentRepository.brand) {
        ZENVINEX -> "https://help.brand-one.example/articles/priority-support"
        KUPICOM -> "https://help.brand-two.example/en/articles/priority-support/"
    }

    val selectedTariff = MutableLiveData<ZenreTroTariff.TariffItem>()
    /**
     * Re-points to the list of the newly selected tier. For example, choosing a STANDARD item
     * makes this mirror `standardItems`. It emits nothing until `selectedTariff` gets a first
     * value.
     */
    val tariffItems: LiveData<List<ZenreTroContent>> = selectedTariff.switchMap {
        when (it.id) {
            MAXIMUM -> maximumItems
            STANDARD -> standardItems
            MINIMUM -> minimumItems
        }
    }
    val selectedDescription: LiveData<String> = selectedTariff.switchMap {
        when (it.id) {
            MAXIMUM -> maximumDescription
            STANDARD -> standardDescription
            MINIMUM -> minimumDescription
        }
    }

    /**
     * Every source below updates this value with `copy`, so it must hold a value before any source
     * fires.
     */
    private val stateLiveData = MediatorLiveData<AdditionalServicesViewState<ZenreTroTariff>>()

    val state: LiveData<AdditionalServicesViewState<ZenreTroTariff>>
        get() = stateLiveData

    val priorityState: MutableLiveData<ZenreTroContent>
        get() = selectedPriority

    /**
     * The sources are attached before the state subscription starts, so the values written by
     * `handleState` reach the view state.
     */
    init {
        stateLiveData.value = AdditionalServicesViewState()
        // A change in selection sets `isSelected` and reprices with the current content price, or
        // null when there is no content yet.
        stateLiveData.addSource(errorShown) {
            stateLiveData.setIfChanged(stateLiveData.value?.copy(isSelected = it))
            updatePrice(it, content.value?.price);
        }

        stateLiveData.addSource(loading) {
            stateLiveData.setIfChanged(stateLiveData.value?.copy(isEnabled = it))
        }

        stateLiveData.addSource(content) {
            stateLiveData.value = stateLiveData.value?.copy(data = it)
        }

        add(interactor.getState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleState)
        )
        observeTariffs()
    }

    /**
     * Tracks the new value (the negation of the old one) before flipping it. For example, false is
     * tracked as true and `errorShown` becomes true, which the mediator turns into `isSelected =
     * true` and a priced update.
     */
    override fun onContinue() {
        val previousState = errorShown.valueOrFalse()
        step2CrossSalesAnalytics.trackZenreTroClick(
            !previousState,
            content.value,
            ChooserAnalyticsEvent.CHOICE_OPTION,
            ChooserPresentation.BOOKING_PAGE
        )
        errorShown.value = !previousState
    }

    /**
     * Tracks the current selection without changing it, then routes to the priority-support
     * screen.
     */
    override fun onLearnMore() {
        step2CrossSalesAnalytics.trackZenreTroClick(
            errorShown.valueOrFalse(),
            content.value,
            ChooserAnalyticsEvent.OPEN_BOTTOM_SHEET,
            ChooserPresentation.BOOKING_PAGE
        )
        step2Router.action("PRIORITY_SUPPORT")
    }

    /**
     * Fills the per-tier lists and descriptions from the text stream and the transport split type.
     */
    private fun observeTariffs() {
        val priorityObservable = staticTextsComponent.navigationApi.searchSession.toObservable()
        val getSegmentTransportObservable = getSegmentTransportTypeUseCase.splitState
        // `zipWith` pairs the n-th text emission with the n-th split state, so nothing is emitted
        // until both sources have produced a value. Extra values from one side wait for the other.
        val mergedObservable = priorityObservable.zipWith(getSegmentTransportObservable, ::Pair)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { setLoadingState(true) }
            .doOnError { setLoadingState(false) }
        // Errors only print their stack trace. Each pair first passes `doOnNext`, which sets the
        // second flag and clears the other two.
        add(mergedObservable.subscribeBy({ it.printStackTrace() }) { (priorityFares, type) ->
            val generalContent =
                priorityFares.generalText["general.priority_support.json"]
            val fares = generalContent?.fares
            val about = priorityFares.aboutTexts
            val appBrand = appEnvironmentRepository.brand
            val trainLocalizedString = decorator.transform(about["railways_priority_support.tariff_about"])

            selectedPriority.value = generalContent?.header?.firstOrNull()

            // Any transport type other than these three leaves the previous lists and descriptions
            // untouched.
            when (type) {
                TariffType.ONLY_AVIA -> {
                    maximumItems.value = fares?.plane?.maximum
                    standardItems.value = fares?.plane?.standart
                    minimumItems.value = fares?.plane?.minimum
                    // Maximum and standard descriptions use a brand-specific text key, while
                    // minimum uses a single key for both brands.
                    maximumDescription.value = decorator.transform(about[when (appBrand) {
                        ZENVINEX -> "flights.priority_support.tariff_maximum.about"
                        KUPICOM -> "flights.priority_support.tariff_maximum.about_kupi.com"
                    }])
                    standardDescription.value = decorator.transform(about[when (appBrand) {
                        ZENVINEX -> "flights.priority_support.tariff_standart.about"
                        KUPICOM -> "flights.priority_support.tariff_standart.about_kupi.com"
                    }])
                    minimumDescription.value = decorator.transform(about["flights.priority_support.tariff_minimum.about"])
                }
                // Rail-only routes show the same railway text under all three tiers.
                TariffType.ONLY_RAILWAY -> {
                    maximumItems.value = fares?.train?.maximum
                    standardItems.value = fares?.train?.standart
                    minimumItems.value = fares?.train?.minimum
                    maximumDescription.value = trainLocalizedString
                    standardDescription.value = trainLocalizedString
                    minimumDescription.value = trainLocalizedString
                }
                // Mixed routes use the combined fares but keep the flight descriptions.
                TariffType.SMART_SPLIT_WITH_AVIA_AND_RAILWAY -> {
                    maximumItems.value = fares?.planeTrain?.maximum
                    standardItems.value = fares?.planeTrain?.standart
                    minimumItems.value = fares?.planeTrain?.minimum
                    maximumDescription.value = decorator.transform(about[when (appBrand) {
                        ZENVINEX -> "flights.priority_support.tariff_maximum.about"
                        KUPICOM -> "flights.priority_support.tariff_maximum.about_kupi.com"
                    }])
                    standardDescription.value = decorator.transform(about[when (appBrand) {
                        ZENVINEX -> "flights.priority_support.tariff_standart.about"
                        KUPICOM -> "flights.priority_support.tariff_standart.about_kupi.com"
                    }])
                    minimumDescription.value = decorator.transform(about["flights.priority_support.tariff_minimum.about"])
                }
                else -> {
                }
            }
        })
    }

    /**
     * Content is rebuilt first so that the tier lookup below reads the new tariffs.
     */
    private fun applyTariffState(it: TariffState.AvailableState) {
        content.value = it.toTariffState()
        // Only an explicit true counts as selected; null falls through to the else branch. When
        // selected, the first MINIMUM item is chosen, and `mapTariffs` always appends one.
        if (interactor.isTariffSelected() == true) {
            selectedTariff.value = content.value?.tariffs?.find { it.id == MINIMUM }
        } else {
            // Falls back to the second item when no item matches the content's tier.
            selectedTariff.value = content.value?.tariffs?.find { it.id == content.value?.selectedTariff }
                ?: content.value?.tariffs?.get(1)
        }

        loading.value = true
        errorShown.value = it.isSelected
        updatePrice(it.isSelected, it.price)

        // The shared `FareStateHolder` flag makes the preselection in `loadTariffDetails` run
        // once, on the first available state seen while the flag is false.
        if (!step2SourceRepository.isRoundTrip) {
            loadTariffDetails()
            step2SourceRepository.isRoundTrip = true
        }
    }

    /**
     * With true, `secondFlag` is set and `firstFlag` and `thirdFlag` are cleared. With false,
     * `firstFlag` is set and the other two are cleared.
     */
    private fun setLoadingState(isSecond: Boolean) {
        secondFlag.value = isSecond
        firstFlag.value = !isSecond
        thirdFlag.value = false
    }

    /**
     * Idle state clears loading and selection and reprices with no price.
     */
    private fun resetState() {
        loading.value = false
        errorShown.value = false
        updatePrice(false, null)
    }

    private fun TariffState.AvailableState.toTariffState(): ZenreTroTariff {
        return ZenreTroTariff(
            tariffs = mapTariffs(availableProducts, selectedTariffType.name),
            price = price,
            isSelected = isSelected,
            selectedTariff = toTariffType(selectedTariffType.name)
        )
    }

    /**
     * Case-sensitive: only "maximum" and "standard" map to their own tiers, and every other name,
     * including "minimum", yields MINIMUM.
     */
    private fun toTariffType(name: String): ZenreTroTariff.ServiceTierLevel = when (name) {
        "maximum" -> MAXIMUM
        "standard" -> STANDARD
        else -> MINIMUM
    }

    /**
     * Inverse of `toTariffType`, passed through the product type's `normalize` and returned as
     * that result's name.
     */
    private fun toTariffName(tariffType: ZenreTroTariff.ServiceTierLevel): String {
        val name = when (tariffType) {
            MAXIMUM -> "maximum"
            STANDARD -> "standard"
            MINIMUM -> "minimum"
        }
        return ZenreTroProduct.TariffType.normalize(name).name
    }

    private fun mapTariffs(
        tariffs: List<ZenreTroProduct>,
        selectedTariffName: String
    ): List<ZenreTroTariff.TariffItem> {
        // Builds one item per product with a formatted price, then appends a MINIMUM item with no
        // price. A product item is marked only when the interactor does not report a selection and
        // its tier matches. The appended item is marked only when it does report one. Example:
        // products [maximum, standard] with "standard" and no selection give [MAXIMUM off,
        // STANDARD on, MINIMUM(null) off].
        val options = tariffs.map {
            val tariffType = toTariffType(it.tariff.name)
            ZenreTroTariff.TariffItem(
                id = tariffType,
                price = currencyTool.formatPrice(it.price),
                isSelected = (interactor.isTariffSelected() != true) && (tariffType == toTariffType(selectedTariffName))
            )
        } + ZenreTroTariff.TariffItem(
            id = MINIMUM,
            price = null,
            isSelected = interactor.isTariffSelected() == true
        )
        return options
    }

    /**
     * Available states rebuild the content, and the idle state resets it.
     */
    private fun handleState(it: TariffState) {
        when (it) {
            is TariffState.AvailableState -> applyTariffState(it)
            TariffState.IdleState -> resetState()
        }
    }

    /**
     * Accepts the configured value only when it equals one of the three lowercase tier names. The
     * interactor's selection result is subscribed to but otherwise ignored.
     */
    private fun loadTariffDetails() {
        val tariffName = appConfigRepo.appConfig.apiHost
        val isSupported =
            tariffName == "maximum" || tariffName == "minimum" || tariffName == "standard"

        if (isSupported) {
            val tariff = ZenreTroProduct.TariffType.normalize(tariffName).name
            add(interactor.selectTariff(tariff)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe())
        }
    }

    /**
     * If no tier is selected, the chain stops at the first `let`: nothing is subscribed and
     * `doAfterSelect` never runs.
     */
    fun openTariffInfo(doAfterSelect: () -> Unit) {
        step2CrossSalesAnalytics.trackZenreTroClick(
            errorShown.valueOrFalse(),
            content.value,
            ChooserAnalyticsEvent.CHOICE_OPTION,
            ChooserPresentation.BOTTOM_SHEET
        )
        // The callback runs on the main thread once the interactor completes the selection for the
        // current tier.
        selectedTariff.value?.id?.let { toTariffName(it) }
            ?.let { interactor.selectTariff(ZenreTroProduct.TariffType.normalize(it).name) }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { doAfterSelect() }
            ?.let { add(it) }
    }

    /**
     * Returns without changes when there is no content or no item matches the content's own tier.
     */
    fun selectDefaultTariff() {
        val contentValue = content.value ?: return
        val items = contentValue.tariffs ?: return
        val selectedItem = items.find { it.id == content.value?.selectedTariff } ?: return
        selectedTariff.value = selectedItem
        val currentContent = content.value ?: return
        // Marks only the matched item as selected, so list flags agree with `selectedTariff`.
        content.value = currentContent.copy(
            tariffs = currentContent.tariffs.map { item ->
                item.copy(isSelected = selectedItem.id == item.id)
            }
        )
    }

    /**
     * The `selectedTariff` value is set even when `content` is null. The per-item flags are
     * rewritten only when content exists.
     */
    fun selectTariff(tariffItem: ZenreTroTariff.TariffItem) {
        selectedTariff.value = tariffItem
        val contentValue = content.value ?: return
        content.value =
            contentValue.copy(tariffs = contentValue.tariffs.map { item ->
                item.copy(isSelected = tariffItem.id == item.id)
            })
    }
}
