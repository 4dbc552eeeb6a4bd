package app.format2

import app.search.state.Fare
import app.search.state.FareAvailability
import app.search.state.FareAvailabilityOption
import app.search.state.FareSearchState
import app.search.state.PlaceCountOption
import app.search.state.PlaceWeightOption
import app.search.state.SearchState
import app.search.state.SeatFilter
import app.traveller.AgeGroup
import app.traveller.CyleRixSize
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import kotlin.time.Duration

/**
 * Возвращает строку ключа аналитики для состояния опции тарифа.
 *
 * @receiver Состояние опции.
 * @return Ключ для аналитики.
 */
internal fun FareAvailability.fareStateKey(): String = when (this) {
    // Exhaustive when: a new FareAvailability constant must get a key before this compiles.
    FareAvailability.FREE -> "available"
    FareAvailability.PAID -> "additional_cost"
    FareAvailability.UNAVAILABLE -> "not_available"
}

/**
 * Возвращает строку ключа аналитики для правила на внесение изменений
 * (change rules) в тарифе.
 *
 * @receiver Тариф.
 * @return Ключ для аналитики.
 */
internal fun Fare.getChangesKey(): String {
    // Only the first FareAvailabilityOption (the exchange option) counts, and a fare without one
    // yields an empty key.
    val state = options.filterIsInstance<FareAvailabilityOption>().firstOrNull()
    return when (val s = state) {
        is FareAvailabilityOption.SingleStateOption -> s.state.fareStateKey()
        is FareAvailabilityOption.PriceRangeOption -> formatMoreLessThan(s.threshold, s.moreThanState, s.lessThanState)
        null -> ""
    }
}

/**
 * Возвращает строку ключа аналитики для правила на возврат (returnable)
 * в тарифе.
 *
 * @receiver Тариф.
 * @return Ключ для аналитики.
 */
internal fun Fare.getReturnableKey(): String {
    val state = options.filterIsInstance<SearchState>().firstOrNull()
    return when (val s = state) {
        is SearchState.SingleState -> s.state.fareStateKey()
        is SearchState.RangeState -> formatMoreLessThan(s.threshold, s.moreThanState, s.lessThanState)
        null -> ""
    }
}

/**
 * Форматирует строку ключа аналитики по типу "more than/less than".
 *
 * @param minutes Пороговое значение.
 * @param moreThanState Состояние, если больше.
 * @param lessThanState Состояние, если меньше.
 * @return Ключ для аналитики.
 */
internal fun formatMoreLessThan(
    minutes: Duration,
    moreThanState: FareAvailability,
    lessThanState: FareAvailability,
): String {
    val moreKey = moreThanState.fareStateKey()
    val lessKey = lessThanState.fareStateKey()
    val wholeMinutes = minutes.inWholeMinutes
    // %1$d feeds the same minute value to both slots. For example, PAID above, FREE below and 30
    // minutes give "additional_cost_more_than_30, available_less_than_30".
    return String.format("${moreKey}_more_than_%1\$d, ${lessKey}_less_than_%1\$d", wholeMinutes)
}

/**
 * Строит список записей доп тарифов для аналитики.
 *
 * @param aviaFares Тарифы результата поиска.
 * @param cyleRixSize Размер группы путешествия (нужен для расчёта цен).
 * @param recordIndexes Список индексов билетов.
 * @return Список для аналитики.
 */
internal fun buildFareRecords(
    aviaFares: FareSearchState,
    cyleRixSize: CyleRixSize,
    recordIndexes: List<RecordIndex>,
): List<Map<String, Any?>> {
    // Output order follows recordIndexes, then the fare order within each record, with one map per
    // fare.
    return recordIndexes.flatMap { recordIndex ->
        val fares = aviaFares.getFaresForRecord(recordIndex.value)
        // The baseline is taken over all fares of the record. minOf throws NoSuchElementException
        // if a record has none.
        val minFarePrice = fares.minOf { calculatePrice(it, cyleRixSize) }
        fares.mapIndexed { index, fare ->
            val placeCountOption = fare.options.filterIsInstance<PlaceCountOption.PlaceCountValue>().firstOrNull()
            val placeWeightOption = fare.options.filterIsInstance<PlaceWeightOption.PlaceWeightValue>().firstOrNull()
            val seatFilterOption = fare.options.filterIsInstance<SeatFilter>().firstOrNull()

            val seatTypeRowsOption = fare.options.filterIsInstance<SeatFilter.SeatTypeRows>().firstOrNull()
            val seatExceptOption = fare.options.filterIsInstance<SeatFilter.SeatList>().firstOrNull()
            val seatRows = seatTypeRowsOption?.rows

            // ticket_index is 1-based, so index 0 becomes 1. The first fare carries the baseline
            // total and later ones carry their surplus over it, e.g. baseline 100 and total 130
            // give 30.
            mapOf(
                "ticket_index" to (recordIndex.value + 1),
                "additional_fare_id" to fare.id,
                "additional_fare_name" to fare.name,
                "additional_fare_cost" to if (index == 0) minFarePrice else calculatePrice(
                    fare,
                    cyleRixSize
                ).minus(minFarePrice),

                "baggage_stages" to placeCountOption?.placeCount,
                "baggage_weight" to placeCountOption?.weightForPlace,
                "hand_baggage_places" to placeWeightOption?.placeCount,
                "hand_baggage_weight" to placeWeightOption?.weightForPlace,

                "returnable" to fare.getReturnableKey(),
                "changes" to fare.getChangesKey(),

                "seat_selection" to seatFilterOption?.seatSelectionKey(),
                "seat_selection_except_seat_types" to seatTypeRowsOption?.seatTypes,
                "seat_selection_except_rows" to seatRows,
                "seat_selection_except_seats" to seatExceptOption?.seats,
            )
        }
    }
}

/**
 * Рассчитывает полную стоимость тарифа для всех пассажиров.
 *
 * @param fare Тариф.
 * @param cyleRixSize Размер группы путешествия.
 * @return Общая стоимость тарифа для всех пассажиров.
 */
internal fun calculatePrice(fare: Fare, cyleRixSize: CyleRixSize): Price {
    // Sums each group's price times its head count. For example, 2 adults and 1 child give twice
    // the adult price plus one child price.
    val adultPrice = fare.priceFor(AgeGroup.ADULT).times(cyleRixSize.adultCount)
    val childPrice = fare.priceFor(AgeGroup.CHILD).times(cyleRixSize.childCount)
    val infantPrice = fare.priceFor(AgeGroup.INFANT).times(cyleRixSize.infantCount)

    return adultPrice + childPrice + infantPrice
}

/**
 * Возвращает ключ аналитики для выбора мест; для [SeatFilter.AllSeats] — `null`.
 */
internal fun SeatFilter.seatSelectionKey(): String? = when (this) {
    // AllSeats maps to null, so seat_selection is null both for it and for a fare without a
    // SeatFilter.
    SeatFilter.AnySeat -> "available_all"
    is SeatFilter.SeatList, is SeatFilter.SeatTypeRows -> "available_except"
    SeatFilter.NoSeatFilter -> "add_cost"
    SeatFilter.AllSeats -> null
}
