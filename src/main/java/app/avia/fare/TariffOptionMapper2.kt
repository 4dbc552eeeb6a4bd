/*
 * Turns the options of a Fare into display rows of the travel-layer FareOption type. toOptions
 * sends each option, by its subtype, to a builder that returns one row, or two rows for
 * time-limited exchange and return rules. It then flattens the rows and sorts them by the priority
 * from tariffOptionType. Each row carries a text resource with its arguments, a free, paid or
 * unavailable state, an optional count and a visibility flag. Hidden rows stay in the list with an
 * empty label, so consumers must check isVisible.
 */
package app.avia.fare

import app.core.text.Content
import app.core.text.Modifier
import app.core.text.Text
import app.resources.StringResources
import app.search.state.Fare
import app.search.state.FareAvailability
import app.search.state.FareAvailabilityOption
import app.search.state.FareOption
import app.search.state.PlaceCountOption
import app.search.state.PlaceWeightOption
import app.search.state.SearchOption
import app.search.state.SearchState
import app.search.state.SeatFilter
import app.travel.state.FareOption as TravelFareOption
import kotlin.time.DurationUnit
import ru.zenvinex.api.booking.model.searchfare.domain.minutesToHours

class TariffOptionMapper2 {

    /**
     * Orders rows by ascending priority, so hand luggage (1) comes first and extra seats (6) last.
     * Because sortedWith is stable, rows with equal priority, such as the two rows of one time
     * limit, keep the order in which they were built.
     */
    class PriorityComparator : Comparator<TravelFareOption> {
        override fun compare(
            o1: TravelFareOption,
            o2: TravelFareOption,
        ): Int = compareValues(o1.priority, o2.priority)
    }

    // Priority by which the options of a fare are sorted
    private fun tariffOptionType(tariffOption: FareOption): Int =
        when (tariffOption) {
            is PlaceCountOption -> 2
            is PlaceWeightOption -> 1
            is SeatFilter -> 3
            is SearchState -> 4
            is FareAvailabilityOption -> 5
            is SearchOption -> 6
        }

    /**
     * Picks the wrapper resource that takes the option phrase as its argument. The when has no
     * else branch, so a new FareAvailability value must be handled here and in typeState.
     */
    private fun FareAvailability.optionStateText(): Int = when (this) {
        FareAvailability.FREE -> StringResources.OPTION_FREE
        FareAvailability.PAID -> StringResources.OPTION_PAID
        FareAvailability.UNAVAILABLE -> StringResources.OPTION_UNAVAILABLE
    }

    /**
     * Maps each availability value onto the row state of the same name.
     */
    private fun FareAvailability.typeState(): TravelFareOption.FareOptionState =
        when (this) {
            FareAvailability.FREE -> TravelFareOption.FareOptionState.FREE
            FareAvailability.PAID -> TravelFareOption.FareOptionState.PAID
            FareAvailability.UNAVAILABLE -> TravelFareOption.FareOptionState.UNAVAILABLE
        }

    /**
     * Values below 60 use the minutes resource. From 60 on, the value goes through
     * minutesToHours into the hours resource. For example, 45 is shown as minutes and 90 as
     * hours.
     */
    private fun minutesText(minutes: Int): Text =
        if (minutes < 60) {
            Text.ofResource(
                StringResources.MINUTES,
                Content.ofNumber(minutes)
            )
        } else Text.ofResource(
            StringResources.HOURS,
            Content.ofNumber(minutes.minutesToHours)
        )

    /**
     * Hand luggage always yields exactly one row. With a weight per place the label carries that
     * number; without one it falls back to the included text. The place count becomes the row
     * count, and no hand luggage is shown as unavailable.
     */
    @Suppress("LongMethod")
    private fun handLuggageOptions(handLuggage: PlaceWeightOption): List<TravelFareOption> =
        listOf(
            when (handLuggage) {
                is PlaceWeightOption.PlaceWeightValue -> {
                    TravelFareOption(
                        priority = tariffOptionType(handLuggage),
                        optionName = handLuggage.weightForPlace?.let { weightForPlace ->
                            Text.ofResource(
                                StringResources.HAND_LUGGAGE_MORE,
                                Content.ofNumber(weightForPlace)
                            )
                        }
                            ?: Text.ofResource(StringResources.HAND_LUGGAGE_INCLUDED),
                        optionState = TravelFareOption.FareOptionState.FREE,
                        count = handLuggage.placeCount,
                        isVisible = true,
                    )
                }

                PlaceWeightOption.PlaceWeightNone -> {
                    TravelFareOption(
                        priority = tariffOptionType(handLuggage),
                        optionName = Text.ofResource(StringResources.HAND_LUGGAGE_NONE),
                        optionState = TravelFareOption.FareOptionState.UNAVAILABLE,
                        count = null,
                        isVisible = true,
                    )
                }
            }
        )

    /**
     * Checked luggage yields one row. Unlike hand luggage, no luggage is shown as paid, while
     * unknown luggage is unavailable with no count.
     */
    @Suppress("LongMethod")
    private fun luggageOptions(luggage: PlaceCountOption): List<TravelFareOption> =
        listOf(
            when (luggage) {
                is PlaceCountOption.PlaceCountValue -> {
                    TravelFareOption(
                        priority = tariffOptionType(luggage),
                        optionName = luggage.weightForPlace?.let { weightForPlace ->
                            Text.ofResource(
                                StringResources.LUGGAGE_MORE,
                                Content.ofNumber(weightForPlace)
                            )
                        }
                            ?: Text.ofResource(StringResources.LUGGAGE_INCLUDED),
                        optionState = TravelFareOption.FareOptionState.FREE,
                        count = luggage.placeCount,
                        isVisible = true,
                    )
                }

                PlaceCountOption.PlaceCountNone -> {
                    TravelFareOption(
                        priority = tariffOptionType(luggage),
                        optionName = Text.ofResource(StringResources.LUGGAGE_NONE),
                        optionState = TravelFareOption.FareOptionState.PAID,
                        count = null,
                        isVisible = true,
                    )
                }

                PlaceCountOption.PlaceCountUnknown -> {
                    TravelFareOption(
                        priority = tariffOptionType(luggage),
                        optionName = Text.ofResource(StringResources.LUGGAGE_UNKNOWN),
                        optionState = TravelFareOption.FareOptionState.UNAVAILABLE,
                        count = null,
                        isVisible = true,
                    )
                }
            }
        )

    /**
     * The default option gives a visible free row. The alternate option gives a hidden unavailable
     * row with an empty label, which still takes part in sorting.
     */
    private fun extraSeatsOptions(extraSeatsOption: SearchOption): List<TravelFareOption> =
        listOf(
            when (extraSeatsOption) {
                SearchOption.DefaultOption -> TravelFareOption(
                    priority = tariffOptionType(extraSeatsOption),
                    optionName = Text.ofResource(StringResources.EXTRA_SEATS),
                    optionState = TravelFareOption.FareOptionState.FREE,
                    count = null,
                    isVisible = true,
                )

                SearchOption.AlternateOption -> TravelFareOption(
                    priority = tariffOptionType(extraSeatsOption),
                    optionName = Text.ofString(""),
                    optionState = TravelFareOption.FareOptionState.UNAVAILABLE,
                    count = null,
                    isVisible = false,
                )
            }
        )

    /**
     * The availability format wraps a phrase built from the option name, the comparison word and
     * the time. Both nested texts are inserted with Modifier.EmptyModifier.
     */
    private fun buildTimeLimitText(
        optionNameRes: Int,
        optionState: FareAvailability,
        timeComparisonRes: Int,
        time: Text,
    ): Text =
        Text.ofResource(
            textRes = optionState.optionStateText(),
            Content.ofText(
                text = Text.ofResource(
                    textRes = StringResources.EXCHANGEABLE_TIME,
                    Content.ofResource(optionNameRes),
                    Content.ofResource(timeComparisonRes),
                    Content.ofText(time, Modifier.EmptyModifier)
                ),
                Modifier.EmptyModifier
            )
        )

    /**
     * Builds two rows for a time threshold that share one priority and one time text. The first
     * row uses the more-than comparison with moreThanState, and the second uses the less-than
     * comparison with lessThanState. Each row takes both its wrapper resource and its state from
     * its own availability value. For example, a 45-minute threshold is rendered through the
     * minutes resource and a 120-minute one through the hours resource.
     */
    private fun buildTimeLimitOptions(
        minutes: Int,
        priority: Int,
        optionNameRes: Int,
        moreThanState: FareAvailability,
        lessThanState: FareAvailability,
    ): List<TravelFareOption> {
        val result = mutableListOf<TravelFareOption>()
        // Computed once and reused by both rows, so the two rows always show the same time.
        val timeValue = minutesText(minutes)

        result.add(
            TravelFareOption(
                priority = priority,
                optionName =
                    buildTimeLimitText(
                        optionNameRes = optionNameRes,
                        optionState = moreThanState,
                        timeComparisonRes = StringResources.MORE_THAN_IN_MIN,
                        time = timeValue
                    ),
                optionState = moreThanState.typeState(),
                count = null,
                isVisible = true,
            )
        )
        result.add(
            TravelFareOption(
                priority = priority,
                optionName =
                    buildTimeLimitText(
                        optionNameRes = optionNameRes,
                        optionState = lessThanState,
                        timeComparisonRes = StringResources.LESS_THAN_IN_MIN,
                        time = timeValue
                    ),
                optionState = lessThanState.typeState(),
                count = null,
                isVisible = true,
            )
        )
        // Returns the collected rows as a new read-only List.
        return result.toList()
    }

    /**
     * A single-state rule gives one row, with the exchangeable label wrapped by its availability
     * text. A price-range rule gives two threshold rows, and its Duration threshold is converted
     * to minutes first.
     */
    private fun exchangeOptions(exchangeOption: FareAvailabilityOption): List<TravelFareOption> =
        when (exchangeOption) {
            is FareAvailabilityOption.SingleStateOption -> listOf(
                TravelFareOption(
                    priority = tariffOptionType(exchangeOption),
                    optionName = Text.ofResource(
                        textRes = exchangeOption.state.optionStateText(),
                        Content.ofResource(StringResources.EXCHANGEABLE)
                    ),
                    optionState = exchangeOption.state.typeState(),
                    count = null,
                    isVisible = true,
                )
            )

            is FareAvailabilityOption.PriceRangeOption ->
                buildTimeLimitOptions(
                    minutes = exchangeOption.threshold.toInt(DurationUnit.MINUTES),
                    priority = tariffOptionType(exchangeOption),
                    optionNameRes = StringResources.EXCHANGEABLE,
                    moreThanState = exchangeOption.moreThanState,
                    lessThanState = exchangeOption.lessThanState,
                )
        }

    /**
     * Works like exchangeOptions but with the returnable label: a single state gives one row and a
     * range state gives two threshold rows, all at priority 4.
     */
    private fun returnableOptions(returnableOption: SearchState): List<TravelFareOption> =
        when (returnableOption) {
            is SearchState.SingleState -> listOf(
                TravelFareOption(
                    priority = tariffOptionType(returnableOption),
                    optionName = Text.ofResource(
                        textRes = returnableOption.state.optionStateText(),
                        Content.ofResource(StringResources.RETURNABLE)
                    ),
                    optionState = returnableOption.state.typeState(),
                    count = null,
                    isVisible = true,
                )
            )

            is SearchState.RangeState ->
                buildTimeLimitOptions(
                    minutes = returnableOption.threshold.toInt(DurationUnit.MINUTES),
                    priority = tariffOptionType(returnableOption),
                    optionNameRes = StringResources.RETURNABLE,
                    moreThanState = returnableOption.moreThanState,
                    lessThanState = returnableOption.lessThanState,
                )
        }

    /**
     * Seat selection yields one row. All seats gives a hidden unavailable row with an empty label,
     * any seat and explicit seat lists are free, and no seat filter is paid. Seats, seat types and
     * rows are joined with ", ", so rows 10 and 11 read "10, 11".
     */
    @Suppress("LongMethod")
    private fun seatSelectionOptions(seatSelectionOption: SeatFilter): List<TravelFareOption> =
        listOf(
            when (seatSelectionOption) {
                SeatFilter.AllSeats -> TravelFareOption(
                    priority = tariffOptionType(seatSelectionOption),
                    optionName = Text.ofString(""),
                    optionState = TravelFareOption.FareOptionState.UNAVAILABLE,
                    count = null,
                    isVisible = false,
                )

                SeatFilter.AnySeat -> TravelFareOption(
                    priority = tariffOptionType(seatSelectionOption),
                    optionName = Text.ofResource(StringResources.SEAT_SELECTION_ANY),
                    optionState = TravelFareOption.FareOptionState.FREE,
                    count = null,
                    isVisible = true,
                )

                is SeatFilter.SeatList -> TravelFareOption(
                    priority = tariffOptionType(seatSelectionOption),
                    optionName = Text.ofResource(
                        StringResources.SEAT_SELECTION_SEAT,
                        Content.ofString(seatSelectionOption.seats.joinToString(", "))
                    ),
                    optionState = TravelFareOption.FareOptionState.FREE,
                    count = null,
                    isVisible = true,
                )

                is SeatFilter.SeatTypeRows -> TravelFareOption(
                    priority = tariffOptionType(seatSelectionOption),
                    optionName = Text.ofResource(
                        StringResources.SEAT_SELECTION_SEAT_ROW,
                        Content.ofString(seatSelectionOption.seatTypes.joinToString(", ")),
                        Content.ofString(seatSelectionOption.rows.joinToString(", ")),
                    ),
                    optionState = TravelFareOption.FareOptionState.FREE,
                    count = null,
                    isVisible = true,
                )

                SeatFilter.NoSeatFilter -> TravelFareOption(
                    priority = tariffOptionType(seatSelectionOption),
                    optionName = Text.ofResource(StringResources.SEAT_SELECTION_NONE),
                    optionState = TravelFareOption.FareOptionState.PAID,
                    count = null,
                    isVisible = true,
                )
            }
        )

    /**
     * Each option maps to one or two rows, and a fare with no options gives an empty list. This
     * when and tariffOptionType have no else branch, so a new FareOption subtype needs a branch in
     * both.
     */
    fun toOptions(aviaFare: Fare): List<TravelFareOption> =
        aviaFare.options
            .map { option ->
                when (option) {
                    is PlaceCountOption -> luggageOptions(option)
                    is PlaceWeightOption -> handLuggageOptions(option)
                    is SeatFilter -> seatSelectionOptions(option)
                    is SearchState -> returnableOptions(option)
                    is FareAvailabilityOption -> exchangeOptions(option)
                    is SearchOption -> extraSeatsOptions(option)
                }
            }
            .flatten()
            .sortedWith(PriorityComparator())
}
