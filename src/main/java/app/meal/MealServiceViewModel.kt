/*
 * Builds and edits a per-segment, per-passenger meal selection for a booking step. On creation it
 * combines four streams (meal products, step-two passengers, selected tariffs and the ticket) into
 * a MealUiState. That state lists each booking segment with its paid, free or absent meals and any
 * meals attached up front. The state is held in mergedState, a MediatorLiveData also fed by the
 * loading and processing flags, and screenState recomputes the selection flag and confirmed price
 * from it. User edits change passengers' selected-meal lists in place and re-emit the same state;
 * refreshMealState saves and snapshots the selection, and refreshSelection rolls the screen back
 * to that snapshot.
 */
package app.meal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import ancillary4.MealProduct
import ancillary4.ProductOffer
import api.contract.AppConfiguration2
import app.additions.meal.Meal
import app.additions.meal.MealEvent
import app.additions.meal.MealPaymentType
import app.additions.meal.MealUiState
import app.additions.meal.PassengerWithSelectedMeals
import app.additions.meal.SegmentWithMealAndPassengers
import additionalservices.AdditionalServicesViewState
import app.avia.state.FareStateHolder
import app.booking.checkout.Step2Source
import app.cart2.ProductsState
import app.cart2.SelectionContract
import app.ext2.doOnValue
import app.ext2.setIfChanged
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.payment3.ChooserAnalyticsEvent
import app.payment3.ChooserPresentation
import app.payment3.CrossSaleAnalytics
import app.booking.BookingStore
import app.text2.StringTransformer
import booking.BookingState
import featureapi.FeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.TripIndex
import ru.zenvinex.core.main.model.sumOrNull
import ru.zenvinex.core.main.model.toPassengerAgeType
import ru.zenvinex.core.main.model.zero
import ru.zenvinex.core.main.utils.anyMatch
import ru.zenvinex.core.main.utils.isNotNull

/**
 * The meal-specific routing and analytics go through additionalRouter and
 * step2CrossSalesAnalytics, which are kept as properties here, while analytics, router and
 * decorator are only handed to the superclass constructor.
 */
public class MealServiceViewModel(
  private val interactor: SelectionContract,
  private val bookingRepo: BookingState,
  analytics: CrossSaleAnalytics,
  router: AppRouter,
  private val additionalRouter: AppRouter,
  decorator: StringTransformer,
  staticTextsComponent: FeatureApi,
  private val step2CrossSalesAnalytics: CrossSaleAnalytics,
  private val configRepo: AppConfiguration2,
  private val step2SourceRepository: FareStateHolder,
  private val step2SelectedTariffsRepository: BookingStore,
  private val currencyTool: PriceFormatter,
) : StepViewModel<MealUiState>(
  "flights.order.gds_meal_service.about",
  analytics,
  router,
  additionalRouter,
  decorator,
  staticTextsComponent,
) {
  /**
   * Snapshot of the last committed screen state, written only by refreshMealState.
   * refreshSelection restores the screen from it, and screenState compares against it.
   */
  private val loadedDataLiveData:
      MutableLiveData<AdditionalServicesViewState<MealUiState>> = MutableLiveData()

  /**
   * Starts as true and is reset to true after every commit or rollback; in between it tracks
   * whether the current state isSameAs the committed snapshot.
   */
  public val isSubmitting: MutableState<Boolean> = mutableStateOf(true)

  /**
   * Starts from a default AdditionalServicesViewState, so the value?.copy calls in the sources
   * have a value to copy before any data arrives.
   */
  private val mergedState: MediatorLiveData<AdditionalServicesViewState<MealUiState>> =
      MediatorLiveData(AdditionalServicesViewState<MealUiState>()).apply {
        addSource(isDataLoaded) { loaded -> setIfChanged(value?.copy(isDataLoaded = loaded)) }
        addSource(isProcessing) { processing -> setIfChanged(value?.copy(isProcessing = processing)) }
        // Unlike the two flags above, new data is always assigned rather than passed through
        // setIfChanged.
        addSource(serviceData) { data -> value = value?.copy(data = data) }
      }

  /**
   * updateHasMeals and updatePriceState may write a corrected copy back into mergedState from
   * inside this block. That starts another pass, which stops once isSelected and confirmedPrice
   * already match what the segments imply.
   */
  val screenState: LiveData<AdditionalServicesViewState<MealUiState>> =
      mergedState.doOnValue {
        updateHasMeals(it)
        updatePriceState(it)
        // A user edit that matches the committed snapshot again sets this back to true.
        isSubmitting.value = it.isSameAs(loadedDataLiveData.value)
      }

  init {
    observeMealState()
  }

  /**
   * Routes UI events; Continue and Skip roll back to the snapshot, Cancel commits, and AddClicked,
   * Done and Dismiss only track analytics or navigate.
   */
  public fun onEvent(event: MealEvent): Unit {
    when(event) {
      // Continue and Skip run the same two steps: a close analytics event, then a rollback through
      // refreshSelection.
      MealEvent.Continue -> refreshAllData()
      is MealEvent.MealSelected -> onMealAdded(event.segmentId,
          PassengerIndex(event.passengerIndex), event.preSelectedMealToken,
          event.selectedMealToken)
      is MealEvent.RemoveMealClick -> onMealRemoved(event.segmentId,
          PassengerIndex(event.passengerIndex), event.removedMealToken)
      MealEvent.Skip -> onSkip()
      // Cancel is the event that commits the current selection, via onContinue and
      // refreshMealState.
      MealEvent.Cancel -> onContinue()
      MealEvent.Done -> onLearnMore()
      is MealEvent.AddClicked -> onPassengerMealTapped(event.segmentId,
          PassengerIndex(event.passengerIndex))
      MealEvent.Dismiss -> onDismiss()
    }
  }

  fun onRefresh() {}

  /**
   * Tracks the price click with the current selection flag, then opens the meal screen.
   */
  fun onServiceClick() {
    val isSelected = screenState.value?.isSelected ?: false
    step2CrossSalesAnalytics.trackMealPriceClick(isSelected, serviceData.value,
        ChooserAnalyticsEvent.OPEN_BOTTOM_SHEET, ChooserPresentation.BOOKING_PAGE)
    router.navigateTo("NAV_MEAL", null)
  }

  /**
   * Only segments of PAID type count toward the sum, so free or absent meals never add to it. For
   * example, PAID segment A with selected meals of 300 and 200 and a FREE segment B give 500. If
   * no PAID segment exists the result is null, not zero.
   */
  private fun calculateTotalPrice(segments: List<SegmentWithMealAndPassengers>?,
      currentOrderCurrency: CurrencyCode?): Price? {
    var total: Price?
    if (segments.anyMatch { it.mealType === MealPaymentType.PAID }) {
      total = segments?.asSequence()?.filter { it.mealType === MealPaymentType.PAID }?.map {
          it.passengers }?.flatten()?.filter { it.selectedMeals.isNotEmpty() }?.map {
          it.selectedMeals }?.flatten()?.map { it.price }?.toList()?.sumOrNull()
      // A paid segment with nothing selected yet gets an explicit zero in the order currency, so
      // the UI can tell "paid but empty" from "no paid meals".
      if (total == null && currentOrderCurrency != null) {
        total = Price.zero(currentOrderCurrency)
      }
    } else {
      total = null
    }
    return total
  }

  private fun refreshMealState() {
    // Without segments there is nothing to save or price, so the commit is skipped entirely.
    val segments = screenState.value?.data?.segments ?: return
    // Maps selected meals back to offered products and persists them through the interactor; the
    // subscription is handed to add.
    add(interactor.saveSelection(collectMealProducts(segments)).subscribe())
    val currentOrderCurrency = screenState.value?.data?.currency
    val total = calculateTotalPrice(segments, currentOrderCurrency)
    val priceState = screenState.value
    // The committed total is stored as selectedPrice, which refreshSelection later passes to
    // updatePrice on rollback.
    mergedState.value = priceState?.copy(data = screenState.value?.data?.copy(selectedPrice = total))
    screenState.value?.let { updatePrice(it.isSelected, total) }
    // Taking the snapshot after the price update makes later isSameAs checks compare against the
    // committed state, price included.
    loadedDataLiveData.value = screenState.value?.copyState()
    isSubmitting.value = true
  }

  /**
   * Once any segment is paid, available meals of the paid segments only are scanned.
   */
  private fun findCheapestPaidMeal(segments: List<SegmentWithMealAndPassengers>): Meal? {
    // Paid segments always have at least one product, because resolveMealType returns PAID only
    // for non-empty product lists. The scan takes every passenger's available meals across those
    // segments.
    if (segments.any { it.mealType === MealPaymentType.PAID }) {
      return segments.filter { it.mealType === MealPaymentType.PAID }.map { it.passengers }
          .flatten().map { it.availableMeals }.flatten()
          .minBy { it.price }
    }
    return null
  }

  private fun buildPassengerMeals(passengers: List<PassengerWithSelectedMeals>,
      segmentMealProducts: List<MealProduct>): List<PassengerWithSelectedMeals> {
    return passengers.map {
      val availableMeals = segmentMealProducts.filter { m -> m.passengerIndex == it.index }.map {
          m -> m.toMealDish() }
      // A fresh list per segment matters because copy keeps the original list reference. Without
      // it, one passenger's selections would be shared across all segments.
      it.copy(availableMeals = availableMeals, selectedMeals = SnapshotStateList())
    }
  }

  /**
   * The caller passes whether any product is marked included as the multiselect flag; free
   * segments are always capped at one meal.
   */
  private fun resolveMealQuantity(isFreeMeal: Boolean, isMultiselectAvailable: Boolean): Int {
    return when {
      isFreeMeal || !isMultiselectAvailable -> 1
      else -> configRepo.appConfig.maxMealsCount ?: 1
    }
  }

  private fun buildDomainState(mealDomainState: ProductsState.Available,
      passengers: List<PassengerWithSelectedMeals>, selectedVariants: Map<RecordIndex,
      FareVariantJson>, isAviaRailwaySmartState: Boolean?, currentOrderCurrency: CurrencyCode):
      MealUiState = buildState(mealDomainState, passengers, selectedVariants, isAviaRailwaySmartState,
      currentOrderCurrency)

  /**
   * Runs once from init, so the screen fills as soon as all four sources have emitted.
   */
  private fun observeMealState() {
    val mealState = interactor.state
    val step2Source = step2SourceRepository.stateFlow
    val selectedTariffs = step2SelectedTariffsRepository.observeSelectedTariffs()
    val ticketState = bookingRepo.getTicketState().hide()
    // combineLatest emits only after each of the four sources has produced a value. It then emits
    // again whenever any one changes, rebuilding the whole state and dropping edits that were not
    // committed.
    val combinedState = Observable.combineLatest(mealState, step2Source, selectedTariffs,
        ticketState) { mealDomainState: ProductsState, step2Data: Step2Source,
        tariffs: Map<RecordIndex, FareVariantJson>, order: BaseTicketResponse ->
      when (mealDomainState) {
        is ProductsState.Available -> {
          val passengers = step2Data.passengers.mapIndexed { index, passenger ->
            toPassengerRequest(index, passenger)
          }
          buildDomainState(mealDomainState, passengers, tariffs,
              step2Data.isSmartSplitAviaRailway, CurrencyCode(order.currency))
        }
        // The Empty case yields Unit instead of a state, and the subscriber below treats it as a
        // failed load.
        ProductsState.Empty -> Unit
      }
    }.observeOn(AndroidSchedulers.mainThread())
    // Results arrive on the main thread via observeOn, as LiveData values must be set there.
    add(combinedState.subscribeBy(onNext = {
      if (it is MealUiState) {
        onStateLoaded(it)
      } else {
        onStateFailed()
      }
    }))
  }

  /**
   * An empty product list wins over the free flag: a free segment with no zero-priced products is
   * NONE.
   */
  private fun resolveMealType(isFreeMeal: Boolean, isSegmentMealsEmpty: Boolean): MealPaymentType {
    return when {
      isSegmentMealsEmpty -> MealPaymentType.NONE
      isFreeMeal -> MealPaymentType.FREE
      else -> MealPaymentType.PAID
    }
  }

  private fun buildSegments(products: Collection<MealProduct>,
      passengers: List<PassengerWithSelectedMeals>, selectedVariants: Map<RecordIndex,
      FareVariantJson>, currentOrderCurrency: CurrencyCode): List<SegmentWithMealAndPassengers> {
    // The ticket is required here; the same repository is read again below for its segment list.
    val response = bookingRepo.getTicket()!!

    // Uses the station's city name, falls back to the raw code, and falls back to an empty string
    // when the code is null.
    fun resolveStationCity(code: String?): String =
        response.transportStations?.get(code)?.cityName ?: code ?: ""

    var previousTripIndex = TripIndex(0)
    val result: MutableList<SegmentWithMealAndPassengers> = mutableListOf()
    // Segments are grouped by record, and each segment's index is its position inside its record.
    // For example, record 0 holding A and B and record 1 holding C gives A→(rec 0, seg 0), B→(rec
    // 0, seg 1), C→(rec 1, seg 0).
    bookingRepo.getTicket()!!.bookingSegmentList.groupBy { RecordIndex(it.recordIndex) }.flatMap {
        entry -> entry.value.mapIndexed { index, segment -> Triple(SegmentIndex(index), entry.key,
        segment) }
    }.forEach {
      val segmentIndex = it.first
      val recordIndex = it.second
      val segment = it.third
      val tripIndex = TripIndex(segment.tripIndex)
      val fromCity = resolveStationCity(segment.departureAirportCode)
      val toCity = resolveStationCity(segment.arrivalAirportCode)
      val fareVariant = selectedVariants[recordIndex]
      // A segment counts as free when the fare variant chosen for its record lists a meal
      // ancillary for this exact record and segment index.
      val isFreeMeal = fareVariant?.requiredCyrovia?.meals?.firstOrNull {
          ancillary -> ancillary.recordIndex == recordIndex.value &&
          ancillary.segmentIndex == segmentIndex.value }.isNotNull()
      // Free segments keep only zero-priced offers and other segments only priced ones, so a
      // product never appears on both sides.
      val mealFilter: (ProductOffer) -> Boolean = when (isFreeMeal) {
        true -> { mealDish -> mealDish.price.amount == 0L }
        false -> { mealDish -> mealDish.price.amount != 0L }
      }
      // Products must also belong to the fare variant chosen for the record; a record with no
      // chosen variant only matches products whose key is null.
      val segmentMealProducts = products.filter { it.segmentIndex == segmentIndex &&
          it.recordIndex == recordIndex && it.fareVariantKey == fareVariant?.key }.filter(mealFilter)
      val isAvailable = segmentMealProducts.anyMatch { it.included }
      // The flag previousTripIndex != tripIndex marks where a new trip starts. It is also true for
      // the very first segment whenever its trip index is not 0.
      result.add(SegmentWithMealAndPassengers(segment.departureAirportCode, segment.arrivalAirportCode,
          recordIndex, segmentIndex, resolveMealType(isFreeMeal, segmentMealProducts.isEmpty()),
          previousTripIndex != tripIndex, resolveMealQuantity(isFreeMeal, isAvailable),
          "$fromCity \u2014 $toCity", buildPassengerMeals(passengers, segmentMealProducts),
          currentOrderCurrency))
      previousTripIndex = tripIndex
    }
    return result
  }

  private fun buildState(mealDomainState: ProductsState.Available,
      passengers: List<PassengerWithSelectedMeals>, selectedVariants: Map<RecordIndex,
      FareVariantJson>, isAviaRailwaySmartState: Boolean?, currentOrderCurrency: CurrencyCode):
      MealUiState {
    // Segments are built before selections are attached, so the price below already includes
    // pre-attached meals.
    val segments = buildSegments(mealDomainState.availableProducts, passengers, selectedVariants,
        currentOrderCurrency)
    attachMealData(segments, mealDomainState.initialSelectedProducts)
    val confirmedPrice = calculateTotalPrice(segments, currentOrderCurrency)
    val formattedPrice = if (confirmedPrice != null) {
      currencyTool.formatPrice(confirmedPrice)
    } else {
      null
    }
    // selectedPrice starts at zero here and gets the real committed total in refreshMealState
    // right after loading.
    val selectedPrice: Price = Price.zero(currentOrderCurrency)
    val cheapestPaidMealPrice = findCheapestPaidMeal(segments)?.price
    val startsWithPrePickedMeals = mealDomainState.initialSelectedProducts.isNotEmpty()
    val isAviaRailwaySmart = isAviaRailwaySmartState == true
    return MealUiState(segments, confirmedPrice, formattedPrice, selectedPrice, cheapestPaidMealPrice,
        startsWithPrePickedMeals, isAviaRailwaySmart, currentOrderCurrency)
  }

  private fun hasPaidOrPrePickedMeals(data: MealUiState?): Boolean {
    // A confirmed price of zero counts as no paid meals; a null price counts the same way.
    val hasPaidMeals = data?.confirmedPrice?.let { it.amount != 0L } == true
    val startsWithPrePicked = data?.startsWithPrePickedMeals == true
    return hasPaidMeals || startsWithPrePicked
  }

  /**
   * The passenger index is the position in the step-two passenger list, which later matches
   * MealProduct.passengerIndex.
   */
  private fun toPassengerRequest(index: Int, step2Passenger: PassengerStepTwoRequest):
      PassengerWithSelectedMeals = PassengerWithSelectedMeals(index = PassengerIndex(index), id =
      step2Passenger.id, passengerAgeType = step2Passenger.ageType.toPassengerAgeType(), fullName =
      step2Passenger.fullName, availableMeals = emptyList(), selectedMeals = mutableStateListOf())

  /**
   * Only sends analytics; the selection itself changes later through MealSelected and
   * RemoveMealClick events.
   */
  private fun onPassengerMealTapped(segmentId: String, passengerIndex: PassengerIndex) {
    val serviceState = mergedState.value
    if(serviceState != null) {
      val state = serviceState.data
      val segment = state?.segments?.firstOrNull { it.routeKey == segmentId }
      val passenger = segment?.passengers?.firstOrNull { p -> p.index == passengerIndex }
      if (segment != null && passenger != null) {
        step2CrossSalesAnalytics.trackMealSelect(segment, serviceState.isSelected, passengerIndex,
            serviceState.data, passenger.fullName, hasPaidOrPrePickedMeals(serviceState.data))
      }
    }
  }

  private fun refreshAllData() {
    updateValidation()
    refreshSelection()
  }

  private fun onSkip() {
    updateValidation()
    refreshSelection()
  }

  override fun onContinue() {
    val serviceState = mergedState.value
    if(serviceState != null) {
      step2CrossSalesAnalytics.trackMealSubmit(serviceState.data)
    }
    additionalRouter.resetToRoot()
    refreshMealState()
  }

  /**
   * Segments are found by routeKey, passengers by index, and the meal must be among that
   * passenger's available meals, or nothing changes.
   */
  private fun onMealAdded(segmentId: String, passengerIndex: PassengerIndex,
      preSelectedMealId: ProductOffer.OfferId?, selectedMealId: ProductOffer.OfferId) {
    val serviceState = screenState.value
    if(serviceState != null) {
      val state = serviceState.data
      val segment = state?.segments?.firstOrNull { it.routeKey == segmentId }
      val passenger = segment?.passengers?.firstOrNull { it.index == passengerIndex }
      val selectedMeal = passenger?.availableMeals?.firstOrNull { it.id == selectedMealId }
      if (segment != null && passenger != null && selectedMeal != null) {
        // When preSelectedMealId matches an existing selection, the new meal replaces it in place;
        // otherwise it is appended. A null id only matches a selected meal whose id is null, which
        // usually means appending.
        val index = passenger.selectedMeals.indexOfFirst { it.id == preSelectedMealId }
        if(index == -1) {
          passenger.selectedMeals.add(selectedMeal)
        } else {
          passenger.selectedMeals[index] = selectedMeal
        }
        step2CrossSalesAnalytics.trackMealChosen(segment, passengerIndex, serviceState.isSelected,
            selectedMeal.name, selectedMeal.preSelected, serviceState.data, passenger.fullName,
            selectedMeal.price.amount)
      }
    }
    // The selected-meals list was changed in place, so assigning the same state object again makes
    // observers recompute the selection flag and price.
    mergedState.value = serviceState
  }

  private fun onMealRemoved(segmentId: String, passengerIndex: PassengerIndex,
      removedMealToken: ProductOffer.OfferId?) {
    val serviceState = screenState.value
    if(serviceState != null) {
      val state = serviceState.data
      val segment = state?.segments?.firstOrNull { it.routeKey == segmentId }
      val passenger = segment?.passengers?.firstOrNull { it.index == passengerIndex }
      if (segment != null && passenger != null) {
        // Only the first meal with a matching id is removed; an unknown token leaves the list and
        // analytics untouched.
        val removedMealIndex = passenger.selectedMeals.indexOfFirst { it.id == removedMealToken }
        if (removedMealIndex != -1) {
          val removedMeal = passenger.selectedMeals.removeAt(removedMealIndex)
          step2CrossSalesAnalytics.trackMealRemove(segment, serviceState.isSelected, passengerIndex,
              serviceState.data, passenger.fullName, removedMeal.name, removedMeal.price,
              removedMeal.preSelected)
        }
      }
    }
    // Re-emits the same state object so screenState re-derives isSelected and confirmedPrice after
    // the in-place removal.
    mergedState.value = serviceState
  }

  /**
   * Only tracks the close; the selection is neither committed nor rolled back.
   */
  private fun onDismiss() {
    val isSelected = screenState.value?.isSelected ?: false
    step2Analytics.trackCrossSalesClose(isSelected)
  }

  /**
   * Sends the info-redirect analytics event before navigating to the web-view route.
   */
  override fun onLearnMore() {
    val serviceState = mergedState.value
    if(serviceState != null) {
      step2CrossSalesAnalytics.trackMealClick(hasPaidOrPrePickedMeals(serviceState.data),
          serviceState.data, ChooserAnalyticsEvent.INFO_REDIRECT, ChooserPresentation.BOTTOM_SHEET)
    }
    router.navigateTo("WEB_VIEW_ACTIONS", 330)
  }

  private fun attachMealData(segments: List<SegmentWithMealAndPassengers>,
      selectedMeals: Collection<MealProduct>) {
    // Meals picked earlier are attached to the passenger with the same record, segment and
    // passenger index as pre-selected; a product with no such passenger is dropped.
    if (selectedMeals.isNotEmpty()) {
      selectedMeals.forEach {
          s ->
            segments.firstOrNull { it.recordIndex == s.recordIndex && it.segmentIndex ==
                s.segmentIndex }?.passengers?.firstOrNull { it.index == s.passengerIndex }
                ?.selectedMeals?.add(s.toMealDish(preSelected = true)) }
    } else {
      // With no earlier picks, each passenger on a FREE segment gets the first available meal
      // pre-selected.
      segments.forEach {
          seg ->
            if (seg.mealType === MealPaymentType.FREE) {
              seg.passengers.forEach { pax ->
                  pax.availableMeals.firstOrNull()?.let { pax.selectedMeals.add(it.copy(preSelected = true)) } }
            }
      }
    }
  }

  /**
   * Rolls back to the committed snapshot. A copy is used so later in-place edits do not change the
   * snapshot itself.
   */
  private fun refreshSelection() {
    additionalRouter.resetToRoot()
    mergedState.value = loadedDataLiveData.value?.copyState()
    isSubmitting.value = true
    val serviceState = screenState.value
    if(serviceState != null) {
      val isSelected = serviceState.isSelected
      val state = serviceState.data
      val selectedPrice = state?.selectedPrice
      updatePrice(isSelected, selectedPrice)
    }
  }

  /**
   * Sends a close event with the current paid or pre-picked flag and data; it runs before the
   * rollback, so it still sees the edited state.
   */
  private fun updateValidation() {
    step2Analytics.trackMealClose(hasPaidOrPrePickedMeals(screenState.value?.data),
        screenState.value?.data)
  }

  /**
   * Setting serviceData and isDataLoaded feeds mergedState through its sources, and
   * refreshMealState then commits the new state as the snapshot.
   */
  private fun onStateLoaded(h: MealUiState) {
    serviceData.value = h
    isDataLoaded.value = true
    refreshMealState()
  }

  /**
   * Clears the loaded and selection flags and passes a null price to updatePrice, so a failed load
   * shows no meal cost.
   */
  private fun onStateFailed() {
    isDataLoaded.value = false
    hasSelection.value = false
    updatePrice(false, null)
  }

  /**
   * Formats the price once at conversion, so priceText follows currencyTool's formatting for the
   * product's currency.
   */
  private fun MealProduct.toMealDish(preSelected: Boolean = false): Meal = Meal(id = id, name
      = infoText, price = price, priceText = currencyTool.formatPrice(price), preSelected = preSelected)

  /**
   * Looks the meal up by id in the interactor's current available products; null if it is no
   * longer offered.
   */
  private fun Meal.findProductForMeal(): MealProduct? {
    return interactor.getAvailableProducts().find { it.id == id }
  }

  private fun collectMealProducts(segments: List<SegmentWithMealAndPassengers>): List<MealProduct>
      {
    val list: MutableList<MealProduct> = mutableListOf()
    // A selected meal with no matching available product is skipped. The same meal chosen twice
    // yields two entries.
    segments.map { it.passengers }.flatten().filter { it.selectedMeals.isNotEmpty() }.forEach {
          p -> p.selectedMeals.forEach { meal -> meal.findProductForMeal()?.let { list.add(it) } } }
    return list
  }

  /**
   * hasMeals is true when any passenger in any segment has at least one selected meal.
   */
  private fun updateHasMeals(d: AdditionalServicesViewState<MealUiState>?): Unit {
    val hasMeals = d?.data?.segments?.map { it.passengers }?.flatten()?.map {
        it.selectedMeals.toList() }?.flatten()?.isEmpty() == false
    hasSelection.setIfChanged(hasMeals)
    // Writes back only when the flag differs, which keeps the screenState pass from looping
    // forever.
    if (d != null && d.isSelected != hasMeals) {
      mergedState.value = d.copy(isSelected = hasMeals)
    }
  }

  /**
   * Recomputes the paid total from the segments and stores it with its formatted text.
   */
  private fun updatePriceState(d: AdditionalServicesViewState<MealUiState>?): Unit {
    val segments = d?.data?.segments
    val currentOrderCurrency = d?.data?.currency
    val price = calculateTotalPrice(segments, currentOrderCurrency)
    // The equality check stops the write-back loop: the next pass computes the same price and
    // leaves the state alone.
    if (d?.data?.confirmedPrice != price) {
      mergedState.value = d?.copy(data = d.data?.copy(confirmedPrice = price, confirmedPriceText =
          price?.let { currencyTool.formatPrice(it) }))
    }
  }

  public companion object
}
