/*
 * Maps one fare variant's JSON into a list of fare options. Hand baggage always comes first,
 * followed by one entry for each typed option except shuttles. When nothing maps, the list falls
 * back to checked baggage. Baggage weights and places are read only from the first baggage entry.
 * Exchange and return availability comes from the enabled and paid flags. An optional
 * departure-time restriction turns that into a threshold option with a separate state after the
 * threshold.
 */
package app.booking4

import app.search.state.FareAvailability
import app.search.state.FareAvailabilityOption
import app.search.state.FareOption
import app.search.state.PlaceCountOption
import app.search.state.PlaceWeightOption
import app.search.state.SearchOption
import app.search.state.SearchState
import app.search.state.SeatFilter
import ru.zenvinex.booking.data.network.model.avia_fares.BaggageOptionJson
import ru.zenvinex.booking.data.network.model.avia_fares.ExchangeOptionJson
import ru.zenvinex.booking.data.network.model.avia_fares.ExtraSeatsOptionJson
import ru.zenvinex.booking.data.network.model.avia_fares.FareVariantJson
import ru.zenvinex.booking.data.network.model.avia_fares.ReturnableOptionJson
import ru.zenvinex.booking.data.network.model.avia_fares.SeatSelectionOptionJson
import ru.zenvinex.booking.data.network.model.avia_fares.ShuttleJson
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class FareVariantMapper(
    private val fareVariantJson: FareVariantJson,
) {

    /**
     * Null when baggages is empty, in which case both baggage helpers return their unknown or none
     * value.
     */
    private val baggage = fareVariantJson.baggages.firstOrNull()

    private fun checkedBaggageOption(): PlaceCountOption {
        return baggage?.run {
            when {
                // Only zero weight together with zero places counts as unknown; any other places
                // value of 0 or below becomes 1. For example, weight 23 and places 0 give
                // PlaceCountValue(1, 23).
                weight == 0 && places == 0 -> PlaceCountOption.PlaceCountUnknown
                else -> PlaceCountOption.PlaceCountValue(
                    placeCount = if (places > 0) {
                        places
                    } else {
                        1
                    },
                    weightForPlace = weight,
                )
            }
        } ?: PlaceCountOption.PlaceCountUnknown
    }

    private fun exchangeOption(exchangeOption: ExchangeOptionJson): FareAvailabilityOption {

        // The explicit comparisons treat a null enabled flag as enabled and a null paid flag as
        // free.
        val exchangeAfterDeparture = exchangeOption.restrictions?.departureTime?.run {
            val availabilityAfterDeparture = when {
                violationChanges.enabled == false -> FareAvailability.UNAVAILABLE
                violationChanges.paid == true -> FareAvailability.PAID
                else -> FareAvailability.FREE
            }
            // Minutes become a Duration; for example, 120 gives 2h.
            availabilityAfterDeparture to minutes.toDuration(DurationUnit.MINUTES)
        }

        val availability = when {
            // A disabled option is UNAVAILABLE even when it is also marked paid.
            !exchangeOption.isEnabled -> FareAvailability.UNAVAILABLE
            exchangeOption.isPaid -> FareAvailability.PAID
            else -> FareAvailability.FREE
        }

        // Example: an enabled, paid option with a 60-minute restriction whose enabled flag is
        // false gives PriceRangeOption(threshold 60 min, moreThanState PAID, lessThanState
        // UNAVAILABLE).
        return if (exchangeAfterDeparture == null) {
            FareAvailabilityOption.SingleStateOption(availability)
        } else {
            val (availabilityAfterDeparture, afterDeparture) = exchangeAfterDeparture
            FareAvailabilityOption.PriceRangeOption(
                threshold = afterDeparture,
                moreThanState = availability,
                lessThanState = availabilityAfterDeparture,
            )
        }
    }

    private fun extraSeatsOption(extraSeatsOptionJson: ExtraSeatsOptionJson): SearchOption {
        // Any value other than true gives AlternateOption.
        return when (extraSeatsOptionJson.isEnabled) {
            true -> SearchOption.DefaultOption
            else -> SearchOption.AlternateOption
        }
    }

    private fun handBaggageOption(): PlaceWeightOption {
        return baggage?.run {
            when {
                // A null handPlaces becomes 1. For example, handPlaces null with handWeight 0 is
                // not treated as none and gives PlaceWeightValue(1, 0).
                handWeight == 0 && handPlaces == 0 -> PlaceWeightOption.PlaceWeightNone
                else -> PlaceWeightOption.PlaceWeightValue(
                    placeCount = handPlaces ?: 1,
                    weightForPlace = handWeight,
                )
            }
        } ?: PlaceWeightOption.PlaceWeightNone
    }

    private fun baggageOption(baggageOption: BaggageOptionJson): PlaceCountOption {
        return when {
            // Disabled maps to unknown and paid maps to none; only a free, enabled option reads
            // counts from the first baggage entry.
            !baggageOption.isEnabled -> PlaceCountOption.PlaceCountUnknown
            baggageOption.isPaid -> PlaceCountOption.PlaceCountNone
            else -> checkedBaggageOption()
        }
    }

    /**
     * ShuttleJson entries map to null and are dropped.
     */
    private fun tariffOptionsList() = fareVariantJson.options
        .mapNotNull { option ->
            when (option) {
                is BaggageOptionJson -> baggageOption(option)
                is ReturnableOptionJson -> returnableOption(option)
                is ExchangeOptionJson -> exchangeOption(option)
                is SeatSelectionOptionJson -> seatSelectionOption(option)
                is ExtraSeatsOptionJson -> extraSeatsOption(option)
                is ShuttleJson -> null
            }
        }
        .ifEmpty { listOf(checkedBaggageOption()) }

    /**
     * Uses the same availability rules as exchangeOption, but builds SearchState values instead of
     * FareAvailabilityOption.
     */
    private fun returnableOption(returnableOption: ReturnableOptionJson): SearchState {

        val returnAfterDeparture = returnableOption.restrictions?.departureTime?.run {
            val availabilityAfterDeparture = when {
                violationChanges.enabled == false -> FareAvailability.UNAVAILABLE
                violationChanges.paid == true -> FareAvailability.PAID
                else -> FareAvailability.FREE
            }
            availabilityAfterDeparture to minutes.toDuration(DurationUnit.MINUTES)
        }

        val availability = when {
            !returnableOption.isEnabled -> FareAvailability.UNAVAILABLE
            returnableOption.isPaid -> FareAvailability.PAID
            else -> FareAvailability.FREE
        }

        return if (returnAfterDeparture == null) {
            SearchState.SingleState(availability)
        } else {
            val (availabilityAfterDeparture, afterDeparture) = returnAfterDeparture
            SearchState.RangeState(
                threshold = afterDeparture,
                moreThanState = availability,
                lessThanState = availabilityAfterDeparture,
            )
        }
    }

    private fun seatSelectionOption(seatSelectionOption: SeatSelectionOptionJson): SeatFilter {
        val exceptions = seatSelectionOption.restrictions?.exceptions
        // Disabled gives AllSeats, paid gives NoSeatFilter and missing exceptions give AnySeat.
        return when {
            !seatSelectionOption.isEnabled -> SeatFilter.AllSeats
            seatSelectionOption.isPaid -> SeatFilter.NoSeatFilter
            exceptions == null -> SeatFilter.AnySeat
            // A type-and-row filter needs both lists non-empty. Otherwise a non-empty seat list is
            // used, and when all lists are empty the result is AnySeat.
            exceptions.seatTypes.isNotEmpty() && exceptions.rows.isNotEmpty() ->
                SeatFilter.SeatTypeRows(
                    exceptions.seatTypes,
                    exceptions.rows
                )
            exceptions.seats.isNotEmpty() -> SeatFilter.SeatList(exceptions.seats)
            else -> SeatFilter.AnySeat
        }
    }

    /**
     * The result always has at least two entries, because the option list is never empty after its
     * fallback.
     */
    fun tariffOptions(): List<FareOption> {
        return buildList {
            add(handBaggageOption())
            addAll(tariffOptionsList())
        }
    }
}
