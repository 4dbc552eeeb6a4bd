/*
 * Builds the filter screen state for a trip search from one SearchResponse2. The state covers
 * vehicles, transfer options, baggage, a transfer-duration slider, a one-way travel time slider,
 * option lists for transfer cities, carriers, transport types and airports, and per-trip date
 * sliders. The public build method calls each private builder. Most builders read offered values
 * from getSearchParams, selected values from inbound.tariff or its tickets, and names from extras.
 * Each builder that calls updateFilter also adds a labelled entry to the shared categories list
 * when its filter differs from the default, and removes that entry otherwise.
 */
package app.filter2

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.booking2.BookingDetails
import app.core.DateUtils
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.resources5.Strings
import app.resources5.TimeFormatter
import app.resources5.TimeRounding
import booking.search.CarrierInfo
import booking.search.CityInfo
import booking.search.SearchResponse2
import java.util.Date
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ru.zenvinex.core.main.model.TripIndex
import value.types.TransportType

/**
 * Keeps the active picker entries in one list across all builder calls; isRzdEnabled is read only
 * in buildSectionList, where it gates the vehicle section.
 */
class TripFiltersFactory(
    private val currencyTool: PriceFormatter,
    private val isRzdEnabled: Boolean,
    private val state: SearchResponse2,
) {
    /**
     * Filled only through updateFilter. addFilter appends without looking for an entry with the
     * same id, and nothing in this class clears the list, so a second build call on one instance
     * appends selected entries again next to the ones from the first call.
     */
    private val categories: SnapshotStateList<FilterPickerItem> = mutableStateListOf()

    /**
     * The element argument is built before the predicate runs, so it exists even when it is not
     * added; returns the result of add when the predicate passes and false otherwise.
     */
    private fun <T> MutableList<T>.addIf(element: T, predicate: () -> Boolean): Boolean {
        return if (predicate()) this.add(element) else false
    }

    /**
     * A saved date is rounded to the nearest step by TimeFormatter; a null date means nothing is
     * saved and returns defaultDate without rounding, so callers pass a default that is already
     * rounded.
     */
    private fun nearestDateOr(date: Date?, defaultDate: Date): Date {
        return date?.let { TimeFormatter.roundDate(it, TimeRounding.Nearest) } ?: defaultDate
    }

    /**
     * Passes end first and start second to DateUtils.minutesBetween; every slider offset and span
     * in this class comes from here, so they all share its unit and sign.
     */
    private fun timeBetween(start: Date, end: Date) = DateUtils.minutesBetween(end, start).toFloat()


    /**
     * Chooses which sections appear, in a fixed order that always ends with TRIP and TRIP_OPTIONS.
     * As build calls it, vehicles always holds two entries, transfers five and baggages one, so in
     * practice the vehicle section depends only on isRzdEnabled and the two slider sections depend
     * on their step counts. A slider whose width is under two SLIDER_STEP widths has zero steps,
     * so its section is left out.
     */
    private fun buildSectionList(
        vehicles: List<VehicleParam>,
        transfers: List<TransferParam>,
        baggages: List<BaggageParam>,
        transferDuration: TransferDurationState,
        oneWayTravelTime: OneWayTimeState,
    ): ImmutableList<Category> {
        val items = mutableListOf<Category>()

        with(Text.factory) {
            items.addIf(Category(FilterCategoryType.VEHICLE, ofResource(Strings.vehicleSectionTitle))) {
                isRzdEnabled && vehicles.size > 1
            }

            items.addIf(Category(FilterCategoryType.BAGGAGE, ofResource(Strings.baggageSectionTitle))) {
                baggages.isNotEmpty()
            }

            items.addIf(Category(FilterCategoryType.TRANSFER, ofResource(Strings.transferSectionTitle))) {
                transfers.size > 1
            }

            items.addIf(
                Category(
                    FilterCategoryType.TRANSFER_DURATION,
                    ofResource(Strings.transferDurationSectionTitle),
                )
            ) {
                transferDuration.steps > 0
            }

            items.addIf(
                Category(
                    FilterCategoryType.ONE_WAY_TRAVEL_TIME,
                    ofResource(Strings.oneWayTravelTimeSectionTitle),
                )
            ) {
                oneWayTravelTime.steps > 0
            }

            // TRIP is the only section built with the extra true argument.
            items.add(Category(FilterCategoryType.TRIP, ofResource(Strings.tripSectionTitle), true))
            // Added on every call, with an empty string as its title and no check on whether any
            // option list has elements.
            items.add(Category(FilterCategoryType.TRIP_OPTIONS, ofString("")))
        }

        return items.toImmutableList()
    }


    private fun getFilterData() = state.getSearchParams()

    private fun getSearchInfo() = state.inbound

    /**
     * Returns the seat count as is, which may be null, paired with the formatted price, or an
     * empty string when price is null. build dereferences the count with !!, so a null count
     * throws there.
     */
    private fun getPriceText(): Pair<Int?, String> {
        val searchInfo = getSearchInfo()
        val seats = searchInfo.seats
        val minSalePriceText = searchInfo.price?.let { currencyTool.formatPrice(it) }.orEmpty()
        return seats to minSalePriceText
    }

    /**
     * Holds one BookingDetails per trip. build maps each to a TripState by its index, and a size
     * of exactly two switches trip 1 to the return wording in the date labels.
     */
    private fun getTripFilterSpaces() = getFilterData().getPassengers()

    /**
     * Indexes extras.getCurrencies().trips by tripIndex and returns the departure code when first
     * is true, otherwise the arrival code.
     */
    private fun getTripCityCode(tripIndex: TripIndex, first: Boolean) = state.extras.getCurrencies()
        .trips[tripIndex.value].let { if (first) it.departure else it.arrival }

    private fun getCityName(tripIndex: TripIndex, first: Boolean): String {
        val cityCode = getTripCityCode(tripIndex, first)
        // A code with no entry in the cities map gives an empty name instead of failing.
        return state.extras.getCities()[cityCode]?.name ?: ""
    }

    /**
     * Counts inner slider stops: the span is cut into whole SLIDER_STEP widths and one is taken
     * off, since n intervals have n − 1 inner stops. A span of 120 gives 120 / 30 = 4 widths, so 3
     * steps. A span of 45 gives 1 − 1 = 0. Any span under 30, or a negative one, gives −1 or less
     * and is raised to 0.
     */
    private fun monthsBetween(startDate: Date, endDate: Date): Int {
        val rangeMonthEnd = (timeBetween(startDate, endDate) / SLIDER_STEP).toInt() - 1
        return rangeMonthEnd.coerceAtLeast(0)
    }


    /**
     * Turns the selected dates into offsets from startDate, on the same 0-based axis that
     * rangeFromStart builds. If the end offset is below the start offset, Kotlin yields an empty
     * Float range, not an error.
     */
    private fun selectedTimeRange(
        startDate: Date,
        selectedStartDate: Date,
        selectedEndDate: Date,
    ): ClosedFloatingPointRange<Float> {
        return timeBetween(startDate, selectedStartDate)..timeBetween(startDate, selectedEndDate)
    }

    /**
     * Applies the monthsBetween rule to a range already in slider units. For 60f..240f, the width
     * of 180 gives 6 − 1 = 5 steps.
     */
    private fun monthsInRange(timeRange: ClosedFloatingPointRange<Float>): Int {
        val rangeMonthEnd = ((timeRange.endInclusive - timeRange.start) / SLIDER_STEP).toInt() - 1
        return rangeMonthEnd.coerceAtLeast(0)
    }


    /**
     * startDate and endDate keep the absolute bounds, while timeRange and selectedTime hold
     * offsets from earliestDate computed by timeBetween.
     */
    private fun buildDateFilterState(
        forwardFilterId: FilterId,
        selectedStartDate: Date,
        selectedEndDate: Date,
        earliestDate: Date,
        latestDate: Date,
    ): TripSliderState {
        return TripSliderState(
            filterId = forwardFilterId,
            startDate = earliestDate,
            endDate = latestDate,
            timeRange = rangeFromStart(earliestDate, latestDate),
            steps = monthsBetween(earliestDate, latestDate),
            selectedTime = selectedTimeRange(
                earliestDate,
                selectedStartDate,
                selectedEndDate,
            ),
        )
    }

    /**
     * The track always starts at 0, the offset of start from itself, and ends at the whole span.
     */
    private fun rangeFromStart(start: Date, end: Date): ClosedFloatingPointRange<Float> {
        return 0f..timeBetween(start, end)
    }

    /**
     * Lists transfer cities from getCabinClass().transferAirports, drops codes with no city in
     * extras, and sorts the rest by name. The count in the label is the size of the whole selected
     * set, so selected codes missing from the offered cities still count. These elements do not go
     * through prependHeaderItem, so a list with a single city is still shown.
     */
    private fun buildCityFilter(): OptionState {
        val selectedTransitPorts = getSearchInfo().tariff.transferCitiesFilter.selectedCities
        val transitPortCodes = getFilterData().getCabinClass().transferAirports
        var transitPorts = transitPortCodes
            .mapNotNull { locationCode -> state.extras.getCities()[locationCode] }
            .sortedWith(CityNameComparator())

        val items = transitPorts.map { cityInfo ->
            OptionElement(
                name = Text.factory.ofString(cityInfo.name),
                isSelected = selectedTransitPorts.contains(cityInfo.locationCode),
                locationCode = cityInfo.locationCode,
            )
        }

        val categoryName = Text.factory.ofResource(Strings.transferCitiesTitle)

        // Leads the list with the all-cities text and is built with a name only.
        val firstTrip = OptionElement(
            name = Text.factory.ofResource(Strings.transferCitiesAll),
        )

        val filterId = FilterId.TransferCity

        // Adds the TransferCity entry while at least one city is selected and removes it when none
        // is.
        updateFilter(
            id = filterId,
            categoryType = FilterCategoryType.TRIP_OPTIONS,
            labelText = Text.factory.ofResource(
                Strings.filterTitleWithCount,
                Content.factory.ofText(categoryName),
                Content.factory.ofNumber(selectedTransitPorts.size),
            ),
            isSelected = selectedTransitPorts.isNotEmpty(),
        )

        return OptionState(
            title = categoryName,
            elements = items,
            firstElement = firstTrip,
            filterId = filterId,
            categoryType = FilterCategoryType.TRIP_OPTIONS,
        )
    }


    /**
     * Accepts only FirstCityAirports and SecondCityAirports; each of the three when blocks throws
     * IllegalStateException through error for any other id. The first city uses departure airports
     * and the departure city of trip 0. The second uses arrival airports and the arrival city of
     * the trip at getPassengers().lastIndex, which is the last trip.
     */
    private fun buildPortFilter(filterId: FilterId): OptionState {
        val tripAirports = when (filterId) {
            FilterId.FirstCityAirports -> getFilterData().getOptions().departureAirports
            FilterId.SecondCityAirports -> getFilterData().getFilters().arrivalAirports
            else -> error("Неверный FilterId для фильтра Аэропортов города")
        }
        val selectedTripPorts = when (filterId) {
            FilterId.FirstCityAirports -> getSearchInfo().tariff.firstCityAirportsFilter.selectedAirports
            FilterId.SecondCityAirports -> getSearchInfo().tariff.secondCityAirportsFilter.selectedAirports
            else -> error("Неверный FilterId для фильтра Аэропортов города")
        }
        val itineraryIndex = when (filterId) {
            FilterId.FirstCityAirports -> 0
            FilterId.SecondCityAirports -> getFilterData().getPassengers().lastIndex
            else -> error("Неверный FilterId для фильтра Аэропортов города")
        }
        val isFirstCity = filterId == FilterId.FirstCityAirports
        val cityName = getCityName(TripIndex(itineraryIndex), isFirstCity)
        val ports = state.extras.getPorts()
        // Keeps the order of the offered airport ids without sorting, and drops ids missing from
        // extras ports.
        val allItems = tripAirports.mapNotNull { locationId ->
            ports[locationId]?.let { port ->
                OptionElement(
                    name = Text.factory.ofString(port.name),
                    isSelected = selectedTripPorts.contains(locationId),
                    locationCode = locationId,
                )
            }
        }
        val categoryName = Text.factory.ofResource(
            Strings.cityAirportsTitle,
            Content.factory.ofString(cityName),
        )
        updateFilter(
            id = filterId,
            categoryType = FilterCategoryType.TRIP_OPTIONS,
            labelText = Text.factory.ofResource(
                Strings.filterTitleWithCount,
                Content.factory.ofText(categoryName),
                Content.factory.ofNumber(selectedTripPorts.size),
            ),
            isSelected = selectedTripPorts.isNotEmpty(),
        )
        // prependHeaderItem gets no resource id here. So with two or more airports the elements
        // are the airports in the same order, and with zero or one the list is empty. For example,
        // one known airport gives no elements and three give those three.
        return OptionState(
            title = categoryName,
            elements = allItems.prependHeaderItem(),
            filterId = filterId,
        )
    }


    /**
     * Builds the arrival date slider for one trip from the rounded timeWindow bounds and the
     * ticket's arrivalDateFilter. A saved bound replaces its default only when non-null. The entry
     * stays only if a rounded saved bound differs from its default, so a saved date that rounds
     * exactly onto the default counts as unchanged and removes the entry.
     */
    private fun buildTripTime(tripIndex: TripIndex, spaceFilters: BookingDetails): TripSliderState {
        val forwardSpace = spaceFilters.timeWindow
        val forwardFilters = getSearchInfo().getTickets()[tripIndex.value].arrivalDateFilter
        val earliestAvailableDateForward = TimeFormatter.roundDate(forwardSpace.end, TimeRounding.Down)
        val latestAvailableDateForward = TimeFormatter.roundDate(forwardSpace.start, TimeRounding.Up)
        val selectedStartDateForward = nearestDateOr(forwardFilters.earliestDate, earliestAvailableDateForward)
        val selectedEndDateForward = nearestDateOr(forwardFilters.latestDate, latestAvailableDateForward)
        val hasChangedForward = earliestAvailableDateForward != selectedStartDateForward ||
                latestAvailableDateForward != selectedEndDateForward
        val forwardFilterName = getDateRangeName(
            start = selectedStartDateForward,
            end = selectedEndDateForward,
            resId = when {
                // Only trip 1 of exactly two trips gets the return wording; with three trips, trip
                // 1 still uses the forward label.
                tripIndex.value == 1 && getTripFilterSpaces().size == 2 -> Strings.returnForwardTimeRange
                else -> Strings.forwardTimeRange
            },
        )
        updateFilter(
            id = FilterId.ArrivalTime(tripIndex),
            categoryType = FilterCategoryType.TRIP,
            labelText = forwardFilterName,
            isSelected = hasChangedForward,
        )
        // Uses the same FilterId as the picker entry above, so the slider and its entry refer to
        // one filter.
        return buildDateFilterState(
            FilterId.ArrivalTime(tripIndex),
            selectedStartDateForward,
            selectedEndDateForward,
            earliestAvailableDateForward,
            latestAvailableDateForward,
        )
    }

    /**
     * Mirrors buildTripTime for departure: it reads dateWindow through its until and from bounds
     * and the ticket's departureDateFilter, and writes under FilterId.DepartureTime with the same
     * rounding, fallback and changed test.
     */
    private fun buildTripBackwardTime(tripIndex: TripIndex, spaceFilters: BookingDetails): TripSliderState {
        val backwardSpace = spaceFilters.dateWindow
        val backwardFilters = getSearchInfo().getTickets()[tripIndex.value].departureDateFilter
        val earliestAvailableDateBackward = TimeFormatter.roundDate(backwardSpace.until, TimeRounding.Down)
        val latestAvailableDateBackward = TimeFormatter.roundDate(backwardSpace.from, TimeRounding.Up)
        val selectedEarliestDateBackward = nearestDateOr(backwardFilters.earliestDate, earliestAvailableDateBackward)
        val selectedLatestDateBackward = nearestDateOr(backwardFilters.latestDate, latestAvailableDateBackward)
        val hasChangedBackward = earliestAvailableDateBackward != selectedEarliestDateBackward ||
                latestAvailableDateBackward != selectedLatestDateBackward
        val backwardFilterName = getDateRangeName(
            start = selectedEarliestDateBackward,
            end = selectedLatestDateBackward,
            resId = when {
                tripIndex.value == 1 && getTripFilterSpaces().size == 2 -> Strings.returnBackwardTimeRange
                else -> Strings.backwardTimeRange
            },
        )
        updateFilter(
            id = FilterId.DepartureTime(tripIndex),
            categoryType = FilterCategoryType.TRIP,
            labelText = backwardFilterName,
            isSelected = hasChangedBackward,
        )
        return buildDateFilterState(
            FilterId.DepartureTime(tripIndex),
            selectedEarliestDateBackward,
            selectedLatestDateBackward,
            earliestAvailableDateBackward,
            latestAvailableDateBackward,
        )
    }

    /**
     * Runs buildTripTime before buildTripBackwardTime, so within one trip an ArrivalTime entry, if
     * added, comes before the DepartureTime entry. Both city names use the same trip index,
     * departure first and arrival second.
     */
    private fun buildTripFilterState(itineraryIndex: Int, spaceFilters: BookingDetails): TripState {
        val tripIndex = TripIndex(itineraryIndex)
        return TripState(
            title = Text.factory.ofResource(
                Strings.tripName,
                Content.factory.ofString(getCityName(tripIndex, true)),
                Content.factory.ofString(getCityName(tripIndex, false)),
            ),
            arrival = buildTripTime(tripIndex, spaceFilters),
            departure = buildTripBackwardTime(tripIndex, spaceFilters),
        )
    }

    /**
     * Appends at the end, with no check for an existing entry with the same id.
     */
    private fun addFilter(
        id: FilterId,
        categoryType: FilterCategoryType,
        labelText: Text,
    ): Boolean = categories.add(FilterPickerItem(id, categoryType, labelText))

    /**
     * Removes every entry with this id, not only the first, and returns false when none matched.
     */
    private fun removeFilter(id: FilterId): Boolean {
        return categories.removeIf { filter -> filter.filterId == id }
    }

    /**
     * Routes every picker change: a selected filter is appended and an unselected one is removed
     * by id. No caller in this class uses the returned Boolean.
     */
    private fun updateFilter(id: FilterId, categoryType: FilterCategoryType, labelText: Text, isSelected: Boolean): Boolean {
        return if (isSelected) addFilter(id, categoryType, labelText) else removeFilter(id)
    }

    /**
     * The resource gets two strings from TimeFormatter.formatTimeRange: the first from start and
     * end with withSecondSelect = false, the second from end and start with the default flag.
     */
    private fun getDateRangeName(start: Date, end: Date, resId: Int) = Text.factory.ofResource(
        resId,
        Content.factory.ofString(TimeFormatter.formatTimeRange(start, end, withSecondSelect = false)),
        Content.factory.ofString(TimeFormatter.formatTimeRange(end, start)),
    )

    /**
     * Builds the train section with no elements and only the all-trains entry. It never calls
     * updateFilter, so it never adds a TrainName picker entry.
     */
    private fun buildMapTrainTripOptionsItem(): OptionState {
        val labelName = Text.factory.ofResource(Strings.trainOptionsAll)

        val items = emptyList<OptionElement>()

        val selectedDelayedItem = OptionElement(
            name = labelName,
        )

        val categoryName = Text.factory.ofResource(Strings.trainOptionsTitle)

        return OptionState(
            title = categoryName,
            elements = items,
            firstElement = selectedDelayedItem,
            filterId = FilterId.TrainName,
            categoryType = FilterCategoryType.TRIP_OPTIONS,
        )
    }

    /**
     * Transfer0, Transfer1 and Transfer2 differ only in id, text and the stop count passed to
     * airlineAvailability. Each is enabled when that count is offered and selected when the tariff
     * lists it.
     */
    private fun buildDirectFilter(): TransferParam {
        val airlineAvailability = airlineAvailability(0)
        return TransferParam(
            filterId = FilterId.Transfer0,
            name = Text.factory.ofResource(Strings.directTransfer),
            isSelected = airlineAvailability.second,
            isEnabled = airlineAvailability.first,
        ).also { filter -> updateFilter(filter.filterId, FilterCategoryType.TRANSFER, filter.name, filter.isSelected) }
    }

    private fun buildTwoTransfersFilter(): TransferParam {
        val airlineAvailability = airlineAvailability(2)
        return TransferParam(
            filterId = FilterId.Transfer2,
            name = Text.factory.ofResource(Strings.twoTransfers),
            isSelected = airlineAvailability.second,
            isEnabled = airlineAvailability.first,
        ).also { filter -> updateFilter(filter.filterId, FilterCategoryType.TRANSFER, filter.name, filter.isSelected) }
    }

    private fun buildOneTransferFilter(): TransferParam {
        val airlineAvailability = airlineAvailability(1)
        return TransferParam(
            filterId = FilterId.Transfer1,
            name = Text.factory.ofResource(Strings.oneTransfer),
            isSelected = airlineAvailability.second,
            isEnabled = airlineAvailability.first,
        ).also { filter -> updateFilter(filter.filterId, FilterCategoryType.TRANSFER, filter.name, filter.isSelected) }
    }

    /**
     * Selection is the negated tariff flag: isAirportChange false gives isSelected true and adds
     * the entry. Enabled comes from getSort().isDirect.
     */
    private fun buildOvernightTransferFilter(): TransferParam {
        return TransferParam(
            filterId = FilterId.WithoutAirportChangeTransfer,
            name = Text.factory.ofResource(Strings.withoutAirportChange),
            isSelected = !getSearchInfo().tariff.transferMiscOptions.isAirportChange,
            isEnabled = getFilterData().getSort().isDirect,
        ).also { filter -> updateFilter(filter.filterId, FilterCategoryType.TRANSFER, filter.name, filter.isSelected) }
    }

    /**
     * Uses the same negated rule with isNightTransfer: a false tariff flag marks the filter
     * selected. Enabled comes from the sort flag of the same name.
     */
    private fun buildNightTransferFilter(): TransferParam {
        return TransferParam(
            filterId = FilterId.WithoutNightTransfer,
            name = Text.factory.ofResource(Strings.withoutNightTransfer),
            isSelected = !getSearchInfo().tariff.transferMiscOptions.isNightTransfer,
            isEnabled = getFilterData().getSort().isNightTransfer,
        ).also { filter -> updateFilter(filter.filterId, FilterCategoryType.TRANSFER, filter.name, filter.isSelected) }
    }

    /**
     * Returns (enabled, selected) for a stop count: enabled when getSort().stopCities contains it,
     * selected when the tariff's availableTransferCount does. For example, stopCities [0, 1] with
     * availableTransferCount [1] gives (true, false) for 0, (true, true) for 1 and (false, false)
     * for 2.
     */
    private fun airlineAvailability(stops: Int): Pair<Boolean, Boolean> {
        val hasAirlineWithStops = getFilterData().getSort().stopCities.contains(stops)
        val isSelected = getSearchInfo().tariff.transferMiscOptions.availableTransferCount.contains(stops)
        return (hasAirlineWithStops to isSelected)
    }

    /**
     * Always returns one element. The updateFilter result passed into let is ignored, and
     * isSelected reads the same onlyWithBaggage.enabled flag as hasBaggage.
     */
    private fun buildBaggageFilters(): List<BaggageParam> {
        val hasBaggage = getSearchInfo().tariff.onlyWithBaggage.enabled
        return updateFilter(
            id = FilterId.WithBaggage,
            categoryType = FilterCategoryType.BAGGAGE,
            labelText = Text.factory.ofResource(Strings.withBaggage),
            isSelected = hasBaggage,
        ).let {
            listOf(
                BaggageParam(
                    name = Text.factory.ofResource(Strings.withBaggage),
                    filterId = FilterId.WithBaggage,
                    categoryType = FilterCategoryType.BAGGAGE,
                    isSelected = getSearchInfo().tariff.onlyWithBaggage.enabled,
                ),
            )
        }
    }

    /**
     * The track bounds are the offered minimum rounded down and the offered maximum rounded up,
     * both to half hours. The changed test compares raw, unrounded values, so a selected bound
     * that differs by any amount marks the filter selected, even if both round to the same slider
     * value. A side that is unchanged falls back to its rounded offered bound.
     */
    private fun buildTransferDuration(): TransferDurationState {
        val availableRange = getFilterData().getDates()
        val selectedRange = getSearchInfo().tariff.transferDuration
        val availableStartTime = TimeFormatter.roundToHalfHour(
            availableRange.minDuration.toFloat(),
            TimeRounding.Down,
        )
        val availableEndTime = TimeFormatter.roundToHalfHour(
            availableRange.maxDuration.toFloat(),
            TimeRounding.Up,
        )

        val startTimeChanged = availableRange.minDuration != selectedRange.minDuration
        val endTimeChanged = availableRange.maxDuration != selectedRange.maxDuration
        val startTime = if (startTimeChanged) {
            TimeFormatter.roundToHalfHour(selectedRange.minDuration.toFloat(), TimeRounding.Down)
        } else {
            availableStartTime
        }
        val endTime = if (endTimeChanged) {
            TimeFormatter.roundToHalfHour(selectedRange.maxDuration.toFloat(), TimeRounding.Up)
        } else {
            availableEndTime
        }
        val hasChanged = startTimeChanged || endTimeChanged

        val filterPickerTitle = Text.factory.ofResource(
            Strings.transferDurationLabel,
            Content.factory.ofText(TimeFormatter.formatDuration(startTime.toInt())),
            Content.factory.ofText(TimeFormatter.formatDuration(endTime.toInt())),
        )
        updateFilter(
            id = FilterId.TransferDuration,
            categoryType = FilterCategoryType.TRANSFER_DURATION,
            labelText = filterPickerTitle,
            isSelected = hasChanged,
        )
        // A track of 0f..600f, for example, gives 600 / 30 = 20, minus 1, so 19 steps.
        return TransferDurationState(
            timeRange = availableStartTime..availableEndTime,
            steps = monthsInRange(availableStartTime..availableEndTime),
            selectedTime = startTime..endTime,
            hintStart = TimeFormatter.formatDuration(startTime.toInt()),
            hintEnd = TimeFormatter.formatDuration(endTime.toInt()),
        )
    }

    /**
     * The track runs from getAdults to getChildren of getPassengerCounts, each rounded up to a
     * half hour, and its upper end is also the default. A selectedDuration of 0 means no choice:
     * it takes that upper end, so timeChanged is false and the entry is removed. Any other value
     * is rounded to the nearest half hour and compared after rounding, so a saved value that
     * rounds onto the upper end also counts as unchanged.
     */
    private fun buildOneWayTime(): OneWayTimeState {
        val availableRange = getFilterData().getPassengerCounts()
        val selectedRange = getSearchInfo().tariff.everyTripDuration
        val availableOneWayTime = TimeFormatter.roundToHalfHour(availableRange.getAdults().toFloat(), TimeRounding.Up)
        val availableOneWayTimeChild = TimeFormatter.roundToHalfHour(availableRange.getChildren().toFloat(), TimeRounding.Up)

        val defaultValueSet = selectedRange.selectedDuration == 0
        val selectedOneWayTime = if (defaultValueSet) {
            availableOneWayTimeChild
        } else {
            TimeFormatter.roundToHalfHour(selectedRange.selectedDuration.toFloat(), TimeRounding.Nearest)
        }
        val timeChanged = selectedOneWayTime != availableOneWayTimeChild
        val selectedDurationText = TimeFormatter.formatDuration(selectedOneWayTime.toInt())

        updateFilter(
            id = FilterId.OneWayTravelTime,
            categoryType = FilterCategoryType.ONE_WAY_TRAVEL_TIME,
            labelText = Text.factory.ofResource(
                Strings.oneWayTravelTimeLabel,
                Content.factory.ofText(selectedDurationText),
            ),
            isSelected = timeChanged,
        )
        return OneWayTimeState(
            timeRange = availableOneWayTime..availableOneWayTimeChild,
            steps = monthsInRange(availableOneWayTime..availableOneWayTimeChild),
            selectedTime = selectedOneWayTime,
            hint = selectedDurationText,
        )
    }

    /**
     * Always returns airplane then train, and each also updates its VEHICLE picker entry; only the
     * train entry is flagged isNew.
     */
    private fun buildVehicleFilters(): List<VehicleParam> {
        val airplane = vehicleAvailability(TransportType.AIRPLANE)
        val train = vehicleAvailability(TransportType.TRAIN)
        listOf(
            VehicleParam(
                filterId = FilterId.Airplane,
                name = Text.factory.ofResource(Strings.airplane),
                isSelected = airplane.second,
                isEnabled = airplane.first,
            ).also { filter -> updateFilter(filter.filterId, FilterCategoryType.VEHICLE, filter.name, filter.isSelected) },
            VehicleParam(
                filterId = FilterId.Train,
                name = Text.factory.ofResource(Strings.train),
                isSelected = train.second,
                isNew = true,
                isEnabled = train.first,
            ).also { filter -> updateFilter(filter.filterId, FilterCategoryType.VEHICLE, filter.name, filter.isSelected) },
        ).let {
            return it
        }
    }

    /**
     * Both checks apply to whichever vehicleType is passed, train included: enabled when
     * getSegments().types contains it, selected when transportModeFilter.selectedModes does.
     */
    private fun vehicleAvailability(vehicleType: TransportType): Pair<Boolean, Boolean> {
        val isAirplaneAvailable = getFilterData().getSegments().types.contains(vehicleType)
        val isAirplaneSelected = getSearchInfo().tariff.transportModeFilter.selectedModes.contains(vehicleType)
        return isAirplaneAvailable to isAirplaneSelected
    }

    /**
     * This order fixes both the order of the option sections and the order of the picker entries
     * they add; the train item adds none.
     */
    private fun buildTripOptions(): List<OptionState> {
        return listOf(
            buildCityFilter(),
            buildMapTrainTripOptionsItem(),
            buildAirlinesOptions(),
            buildAirplaneOptions(),
            buildPortFilter(FilterId.FirstCityAirports),
            buildPortFilter(FilterId.SecondCityAirports),
        )
    }

    /**
     * Takes carrier codes from getCurrency().codes, drops codes missing from extras carriers, and
     * sorts the rest with NameComparator. As with cities, the label counts the whole selected set,
     * and the list does not go through prependHeaderItem.
     */
    private fun buildAirlinesOptions(): OptionState {
        val selectedAirlines = getSearchInfo().tariff.airlineCarriersFilter.selectedAirlines
        val carrierCodes = getFilterData().getCurrency().codes

        var carrierInfo = carrierCodes
            .mapNotNull { code -> state.extras.getCarriers()[code] }
            .sortedWith(NameComparator())

        val allText = Text.factory.ofResource(Strings.airlinesTitle)

        val items = carrierInfo.map { carrier ->
            OptionElement(
                name = Text.factory.ofString(carrier.name),
                isSelected = selectedAirlines.contains(carrier.carrierCode),
                carrierCode = carrier.carrierCode,
            )
        }

        val allOption = OptionElement(
            name = Text.factory.ofResource(Strings.airlinesAll),
        )

        updateFilter(
            id = FilterId.Airline,
            categoryType = FilterCategoryType.TRIP_OPTIONS,
            labelText = Text.factory.ofResource(
                Strings.filterTitleWithCount,
                Content.factory.ofText(allText),
                Content.factory.ofNumber(selectedAirlines.size),
            ),
            isSelected = selectedAirlines.isNotEmpty(),
        )

        return OptionState(
            title = allText,
            elements = items,
            firstElement = allOption,
            filterId = FilterId.Airline,
            categoryType = FilterCategoryType.TRIP_OPTIONS,
        )
    }

    private fun buildAirplaneOptions(): OptionState {
        val selectedAirlines = getSearchInfo().tariff.airplaneTypeFilter.selectedCodes
        val tripAirlines = getFilterData().getRoute().airlines
        // Sorts codes by their route info name before filtering; compareValues puts a null name
        // first. Those codes are then dropped by mapNotNull, so the kept ones end up in name
        // order.
        val airlinesOptions = tripAirlines.sortedWith(Comparator { o1, o2 ->
            compareValues(
                state.extras.getRouteInfos()[o1]?.name,
                state.extras.getRouteInfos()[o2]?.name,
            )
        }).mapNotNull { code ->
            val airlineInfo = state.extras.getRouteInfos()[code] ?: return@mapNotNull null
            OptionElement(
                name = Text.factory.ofString(airlineInfo.name),
                isSelected = selectedAirlines.contains(code),
                transportCode = code,
            )
        }

        val allText = Text.factory.ofResource(Strings.transportsTitle)
        updateFilter(
            id = FilterId.AirplaneType,
            categoryType = FilterCategoryType.TRIP_OPTIONS,
            labelText = Text.factory.ofResource(
                Strings.filterTitleWithCount,
                Content.factory.ofText(allText),
                Content.factory.ofNumber(selectedAirlines.size),
            ),
            isSelected = selectedAirlines.isNotEmpty(),
        )

        val airlinesAll = OptionElement(
            name = Text.factory.ofResource(Strings.transportsAll),
        )

        return OptionState(
            title = allText,
            elements = airlinesOptions,
            firstElement = airlinesAll,
            filterId = FilterId.AirplaneType,
            categoryType = FilterCategoryType.TRIP_OPTIONS,
        )
    }

    // A single option is not worth a list: fewer than two items yield an empty list.
    private fun List<OptionElement>.prependHeaderItem(
        foldedItemsCountResId: Int? = null,
    ): List<OptionElement> = if (size < 2) {
        emptyList()
    } else {
        buildList {
            // With a resource id, the header element's name is Text.factory.ofNumber applied to
            // that id. Without one, nothing is added and the result holds the same elements in the
            // same order.
            foldedItemsCountResId?.let { Text.factory.ofNumber(it) }?.let { add(OptionElement(name = it)) }
            this.addAll(this@prependHeaderItem)
        }
    }

    /**
     * Runs the builders in an order that also fixes the order of entries in categories: vehicles,
     * transfers, baggage, transfer duration, one-way time, trip options, then each trip's arrival
     * and departure dates. filterPickers is the categories list itself, so entries added after the
     * next line still appear in it. inbound.seats must be non-null, or the !! below throws
     * NullPointerException.
     */
    fun build(): FilterUiState {
        val filterPickers = categories
        val vehicleFilters = buildVehicleFilters()
        val transferFilters = listOf(
            buildDirectFilter(),
            buildOneTransferFilter(),
            buildTwoTransfersFilter(),
            buildNightTransferFilter(),
            buildOvernightTransferFilter(),
        )
        val baggageFilter = buildBaggageFilters()
        val transferDurationState = buildTransferDuration()
        val oneWayTravelTimeState = buildOneWayTime()
        val separatorFilters = buildSectionList(
            vehicles = vehicleFilters,
            transfers = transferFilters,
            baggages = baggageFilter,
            transferDuration = transferDurationState,
            oneWayTravelTime = oneWayTravelTimeState,
        )
        val optionFilters = buildTripOptions()
        val tripFilters = getTripFilterSpaces().mapIndexed(::buildTripFilterState)
        val minSalePriceText = getPriceText().second
        // isConfirmedState is true for one seat or more; seats 0 gives false with ticketsCount 0.
        // getPriceText runs three times here and formats the price on each run.
        return FilterUiState(
            isConfirmedState = !(getPriceText().first!! < 1),
            ticketsCount = getPriceText().first!!,
            ticketMinPriceText = minSalePriceText,
            filterPickers = filterPickers,
            categories = separatorFilters,
            vehicle = vehicleFilters,
            transfer = transferFilters,
            baggage = baggageFilter,
            options = optionFilters,
            oneWayTimeState = oneWayTravelTimeState,
            transferDurationState = transferDurationState,
            trips = tripFilters,
        )
    }

    /**
     * Orders carriers by name with compareValues, which compares strings by char code, so
     * uppercase letters sort before lowercase ones.
     */
    private class NameComparator : Comparator<CarrierInfo> {
        override fun compare(o1: CarrierInfo, o2: CarrierInfo): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    /**
     * Applies the same name ordering to transfer cities.
     */
    private class CityNameComparator : Comparator<CityInfo> {
        override fun compare(o1: CityInfo, o2: CityInfo): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    /**
     * monthsBetween and monthsInRange are the only users, so changing this changes every step
     * count. For example, a width of 120 gives 3 steps at 30 but 1 at 60.
     */
    private companion object {
        // Width of one slider step; ranges are divided by it to count the steps.
        private const val SLIDER_STEP = 30f
    }
}
