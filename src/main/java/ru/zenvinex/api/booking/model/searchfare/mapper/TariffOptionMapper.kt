/*
 * Turns one fare variant's JSON into domain tariff options for one segment. The constructor picks
 * the segment's baggage entry once, and both hand luggage and default checked luggage read it.
 * createTariffOptions puts hand luggage first, then the server options in their order. Each server
 * option goes to a per-type factory that turns its enabled and paid flags into unavailable, paid
 * or free variants. If no options remain once shuttles are dropped, a default checked-luggage
 * entry takes their place.
 */
package ru.zenvinex.api.booking.model.searchfare.mapper

import ru.zenvinex.api.booking.model.searchfare.BaggageOptionJson
import ru.zenvinex.api.booking.model.searchfare.ExchangeOptionJson
import ru.zenvinex.api.booking.model.searchfare.ExtraSeatsOptionJson
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.api.booking.model.searchfare.ReturnableOptionJson
import ru.zenvinex.api.booking.model.searchfare.SeatSelectionOptionJson
import ru.zenvinex.api.booking.model.searchfare.ShuttleJson
import ru.zenvinex.api.booking.model.searchfare.TariffOptionJson
import ru.zenvinex.api.booking.model.searchfare.domain.ExchangeOption
import ru.zenvinex.api.booking.model.searchfare.domain.ExtraSeatsOption
import ru.zenvinex.api.booking.model.searchfare.domain.HandLuggageOption
import ru.zenvinex.api.booking.model.searchfare.domain.LuggageOption
import ru.zenvinex.api.booking.model.searchfare.domain.OptionState
import ru.zenvinex.api.booking.model.searchfare.domain.ReturnableOption
import ru.zenvinex.api.booking.model.searchfare.domain.SeatSelectionOption
import ru.zenvinex.api.booking.model.searchfare.domain.TariffOption
import ru.zenvinex.core.main.model.SegmentIndex

internal class TariffOptionMapper(
    private val fareVariantJson: FareVariantJson,
    index: SegmentIndex?
) {

    /**
     * With an index, the entry at that position is used, and an out-of-range index gives null;
     * without one, the first entry is taken. A null entry makes both luggage factories return
     * Unavailable.
     */
    private val baggage = if (index != null) fareVariantJson.baggages.getOrNull(index.value)
    else fareVariantJson.baggages.firstOrNull()

    private fun createDefaultLuggage(): LuggageOption {
        return baggage?.let { baggage ->
            val weight = baggage.weight
            val places = baggage.places
            // Only zero weight together with zero places means no luggage; otherwise places falls
            // back to 1, so weight 23 with places 0 gives Available(1, 23).
            if (weight == 0 && places == 0) LuggageOption.Unavailable
            else LuggageOption.Available(
                if (places > 0) places else 1,
                weight
            )
        } ?: LuggageOption.Unavailable
    }

    private fun createExchange(exchangeOption: ExchangeOptionJson): ExchangeOption {
        // The departure-time restriction gives the state that applies once fewer than its minutes
        // remain. A null enabled or paid flag counts as neither disabled nor paid, so it ends in
        // FREE.
        val timeRestriction = exchangeOption.restrictions?.departureTime?.let {
            val state =
                it.violationChanges.let { vc ->
                    if (vc.enabled == false) OptionState.UNAVAILABLE
                    else if (vc.paid == true) OptionState.PAID
                    else OptionState.FREE
                }
            // State comes first and minutes second; the constructor below takes them in the other
            // order.
            state to it.minutes
        }

        // The overall flags give the state for when more than the restricted minutes remain, or
        // for any time when there is no restriction.
        val state = if (!exchangeOption.isEnabled()) OptionState.UNAVAILABLE
        else if (exchangeOption.isPaid()) OptionState.PAID
        else OptionState.FREE
        return if (timeRestriction == null) {
            ExchangeOption.NoRestriction(state)
        } else {
            // An enabled, free exchange with a 120-minute restriction whose violation is paid
            // gives WithTimeRestriction(120, FREE, PAID).
            ExchangeOption.WithTimeRestriction(
                timeRestriction.second,
                state,
                timeRestriction.first
            )
        }
    }

    /**
     * Only the enabled flag decides.
     */
    private fun createExtraSeats(extraSeatsOptionJson: ExtraSeatsOptionJson): ExtraSeatsOption {
        return if (extraSeatsOptionJson.isEnabled()) ExtraSeatsOption.Available
        else ExtraSeatsOption.Unavailable
    }

    private fun createHandLuggage(): HandLuggageOption {
        return baggage?.let { baggage ->
            val handWeight = baggage.handWeight

            val handPlaces = baggage.handPlaces
            // Unavailable only when both values are exactly zero; a null place count with weight
            // 10 gives Available(1, 10).
            if (handWeight == 0 && handPlaces == 0)
                HandLuggageOption.Unavailable
            else HandLuggageOption.Available(handPlaces ?: 1, handWeight)
        } ?: HandLuggageOption.Unavailable
    }

    /**
     * Disabled is checked before paid. Only an enabled, free option reads the segment baggage, and
     * its places and weight come from that baggage.
     */
    private fun createLuggage(baggageOption: BaggageOptionJson): LuggageOption {
        return when {
            !baggageOption.isEnabled() -> LuggageOption.Unavailable
            baggageOption.isPaid() -> LuggageOption.Paid
            else -> createDefaultLuggage()
        }
    }

    /**
     * A non-empty server list gets no default luggage, so checked luggage appears only if a
     * baggage option was sent.
     */
    private fun createOptions(): List<TariffOption> {
        // Keeps server order. The when has no else, so every new option type needs a branch here;
        // a shuttle has no tariff option and is left out.
        return fareVariantJson.options.mapNotNull { option ->
            when (option) {
                is ShuttleJson -> null
                is BaggageOptionJson -> createLuggage(option)
                is ReturnableOptionJson -> createReturnable(option)
                is ExchangeOptionJson -> createExchange(option)
                is SeatSelectionOptionJson -> createSeats(option)
                is ExtraSeatsOptionJson -> createExtraSeats(option)
            }
        }.ifEmpty {
            // Если опции от сервера отсутствуют, используется багаж по умолчанию
            listOf(createDefaultLuggage())
        }
    }

    /**
     * Builds the result the same way as createExchange.
     */
    private fun createReturnable(returnableOption: ReturnableOptionJson): ReturnableOption {
        val timeRestriction = returnableOption.restrictions?.departureTime?.let {
            val state =
                it.violationChanges.let { vc ->
                    if (vc.enabled == false) OptionState.UNAVAILABLE
                    else if (vc.paid == true) OptionState.PAID
                    else OptionState.FREE
                }
            state to it.minutes
        }

        val state = when {
            !returnableOption.isEnabled() -> OptionState.UNAVAILABLE
            returnableOption.isPaid() -> OptionState.PAID
            else -> OptionState.FREE
        }
        return if (timeRestriction == null) {
            ReturnableOption.NoRestriction(state)
        } else {
            ReturnableOption.WithTimeRestriction(
                timeRestriction.second,
                state,
                timeRestriction.first
            )
        }
    }

    /**
     * The disabled and paid checks come before any exceptions, so a paid option never reports
     * excluded seats.
     */
    private fun createSeats(seatSelectionOption: SeatSelectionOptionJson): SeatSelectionOption {
        val exceptions = seatSelectionOption.restrictions?.exceptions
        return when {
            !seatSelectionOption.isEnabled() -> SeatSelectionOption.Unavailable
            seatSelectionOption.isPaid() -> SeatSelectionOption.Paid
            // With no exceptions object, an enabled free option maps to Available.
            exceptions == null -> SeatSelectionOption.Available
            else -> {
                when {
                    // If either types or rows is empty, the seat list is checked next; non-empty
                    // types, empty rows and non-empty seats give ExceptSeats.
                    exceptions.seatTypes.isNotEmpty() && exceptions.rows.isNotEmpty() -> {
                        SeatSelectionOption.ExceptTypesAndRows(exceptions.seatTypes, exceptions.rows)
                    }

                    exceptions.seats.isNotEmpty() -> {
                        SeatSelectionOption.ExceptSeats(exceptions.seats)
                    }

                    else -> SeatSelectionOption.Available
                }
            }
        }
    }

    fun createTariffOptions(): List<TariffOption> {
        return buildList {
            // Because createOptions never returns an empty list, the result always holds at least
            // two entries.
            add(createHandLuggage())
            addAll(createOptions())
        }
    }
}
