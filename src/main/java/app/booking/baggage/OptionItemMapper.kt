/*
 * Converts the tariff options of a fare variant for one segment into FareOption rows.
 * buildOptionItems sends each option, by its type, to a builder for that kind. Most builders yield
 * one row. Returnable and exchange rules with a time limit yield two rows through
 * timeRestrictionOptions. All rows are flattened and sorted by the numeric rank from optionType,
 * so the display order depends on the kind and not on the order in which the options arrive.
 */
package app.booking.baggage

import app.core.text.Content
import app.core.text.Text
import app.resources.StringResources
import app.travel.state.FareOption
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.api.booking.model.searchfare.domain.ExchangeOption
import ru.zenvinex.api.booking.model.searchfare.domain.ExtraSeatsOption
import ru.zenvinex.api.booking.model.searchfare.domain.HandLuggageOption
import ru.zenvinex.api.booking.model.searchfare.domain.LuggageOption
import ru.zenvinex.api.booking.model.searchfare.domain.ReturnableOption
import ru.zenvinex.api.booking.model.searchfare.domain.SeatSelectionOption
import ru.zenvinex.api.booking.model.searchfare.domain.TariffOption
import ru.zenvinex.core.main.model.SegmentIndex

// Maps FareVariant tariff options page domain model to UI component
class OptionItemMapper {

    /**
     * The rank doubles as the sort key: hand luggage comes first (1) and extra seats last (6).
     * Rows of the same kind share a rank, and changing these numbers reorders the displayed list.
     */
    private fun optionType(tariffOption: TariffOption) = when (tariffOption) {
        is HandLuggageOption -> 1
        is LuggageOption -> 2
        is SeatSelectionOption -> 3
        is ReturnableOption -> 4
        is ExchangeOption -> 5
        is ExtraSeatsOption -> 6
    }

    /**
     * Every selectable case is FREE with a tooltip. The exception cases pass their lists as
     * resource arguments joined with ", ", so seats 1A and 1B become "1A, 1B".
     */
    private fun seatSelectionOptions(
        seatSelectionOption: SeatSelectionOption
    ): List<FareOption> {
        val optionItem = when (seatSelectionOption) {
            SeatSelectionOption.Available -> FareOption(
                optionType = optionType(seatSelectionOption),
                text = Text.ofResource(StringResources.tariff_seat_selection_available),
                type = FareOption.FareOptionState.FREE,
                showInfoTooltip = true,
            )

            is SeatSelectionOption.ExceptSeats -> FareOption(
                optionType = optionType(seatSelectionOption),
                text = Text.ofResource(
                    res = StringResources.tariff_seat_selection_except_seats,
                    Content.ofString(value = seatSelectionOption.seats.joinToString(", ")),
                ),
                type = FareOption.FareOptionState.FREE,
                showInfoTooltip = true,
            )

            is SeatSelectionOption.ExceptTypesAndRows -> FareOption(
                optionType = optionType(seatSelectionOption),
                text = Text.ofResource(
                    res = StringResources.tariff_seat_selection_except_types_and_rows,
                    Content.ofString(value = seatSelectionOption.seatTypes.joinToString(", ")),
                    Content.ofString(value = seatSelectionOption.rows.joinToString(", ")),
                ),
                type = FareOption.FareOptionState.FREE,
                showInfoTooltip = true,
            )

            // Paid seat selection is the only seat case marked PAID.
            SeatSelectionOption.Paid -> FareOption(
                optionType = optionType(seatSelectionOption),
                text = Text.ofResource(StringResources.tariff_seat_selection_paid),
                type = FareOption.FareOptionState.PAID,
                showInfoTooltip = true,
            )

            // The unavailable row carries no visible text and hides its tooltip.
            SeatSelectionOption.Unavailable -> FareOption(
                optionType = optionType(seatSelectionOption),
                text = Text.ofString(""),
                type = FareOption.FareOptionState.UNAVAILABLE,
                showInfoTooltip = false,
            )
        }
        return listOf(optionItem)
    }

    /**
     * Without a restriction, the option name is passed as an argument to the state's own text
     * resource, and the row type follows the same state.
     */
    private fun returnableOptions(returnableOption: ReturnableOption): List<FareOption> =
        when (returnableOption) {
            is ReturnableOption.NoRestriction -> {
                val optionItem = FareOption(
                    optionType = optionType(returnableOption),
                    text = Text.ofResource(
                        res = returnableOption.state.stateTextRes(),
                        Content.ofResource(StringResources.tariff_option_return),
                    ),
                    type = returnableOption.state.stateType(),
                    showInfoTooltip = true,
                )
                listOf(optionItem)
            }

            is ReturnableOption.WithTimeRestriction -> returnableOption.run {
                // A time limit produces two rows that share the returnable rank. The more-than row
                // comes first.
                timeRestrictionOptions(
                    minutes = minutes,
                    priority = optionType(returnableOption),
                    optionNameRes = StringResources.tariff_option_return,
                    moreThanState = moreThanState,
                    lessThanState = lessThanState
                )
            }
        }

    /**
     * Extra seats are either free with a tooltip or unavailable with no text and no tooltip.
     */
    private fun extraSeatsOptions(
        extraSeatsOption: ExtraSeatsOption
    ): List<FareOption> {
        val optionItem = when (extraSeatsOption) {
            ExtraSeatsOption.Available -> FareOption(
                optionType = optionType(extraSeatsOption),
                text = Text.ofResource(StringResources.tariff_extra_seats_available),
                type = FareOption.FareOptionState.FREE,
                showInfoTooltip = true
            )

            ExtraSeatsOption.Unavailable -> FareOption(
                optionType = optionType(extraSeatsOption),
                text = Text.ofString(""),
                type = FareOption.FareOptionState.UNAVAILABLE,
                showInfoTooltip = false
            )
        }
        return listOf(optionItem)
    }

    /**
     * Available hand luggage shows the per-place weight when one is given, and the piece count
     * comes from placeCount.
     */
    private fun handLuggageOptions(
        handLuggage: HandLuggageOption
    ): List<FareOption> {
        val optionItem = when (handLuggage) {
            is HandLuggageOption.Available -> {
                // The weight is converted with toInt before it is passed as a number argument. A
                // null weight falls back to the generic available text.
                val weightPerPlace = handLuggage.weightForPlace?.toInt()?.let { weight ->
                    Text.ofResource(
                        res = StringResources.tariff_hand_luggage_weight,
                        Content.ofNumber(weight)
                    ) ?: Text.ofResource(StringResources.tariff_hand_luggage_available)
                } ?: Text.ofResource(StringResources.tariff_hand_luggage_available)

                FareOption(
                    optionType = optionType(handLuggage),
                    text = weightPerPlace,
                    type = FareOption.FareOptionState.FREE,
                    piecesCount = handLuggage.placeCount,
                    showInfoTooltip = true
                )
            }

            // Unavailable hand luggage, unlike unavailable seats, still shows a text and a
            // tooltip.
            HandLuggageOption.Unavailable -> FareOption(
                optionType = optionType(handLuggage),
                text = Text.ofResource(StringResources.tariff_hand_luggage_unavailable),
                type = FareOption.FareOptionState.UNAVAILABLE,
                showInfoTooltip = true
            )
        }
        return listOf(optionItem)
    }

    /**
     * Checked luggage has three outcomes: free with an optional weight and piece count, paid, or
     * unavailable. Each outcome produces one row.
     */
    private fun luggageOptions(
        luggage: LuggageOption
    ): List<FareOption> {
        val optionItem = when (luggage) {
            is LuggageOption.Available -> {
                // The weight is formatted the same way as for hand luggage, with the same fallback
                // when it is null.
                val weightPerPlace = luggage.weightForPlace?.toInt()?.let { weight ->
                    Text.ofResource(
                        res = StringResources.tariff_luggage_weight,
                        Content.ofNumber(weight)
                    ) ?: Text.ofResource(StringResources.tariff_luggage_available)
                } ?: Text.ofResource(StringResources.tariff_luggage_available)

                FareOption(
                    optionType = optionType(luggage),
                    text = weightPerPlace,
                    type = FareOption.FareOptionState.FREE,
                    piecesCount = luggage.placeCount,
                    showInfoTooltip = true
                )
            }

            LuggageOption.Paid -> FareOption(
                optionType = optionType(luggage),
                text = Text.ofResource(StringResources.tariff_luggage_paid),
                type = FareOption.FareOptionState.PAID,
                showInfoTooltip = true
            )

            LuggageOption.Unavailable -> FareOption(
                optionType = optionType(luggage),
                text = Text.ofResource(StringResources.tariff_luggage_unavailable),
                type = FareOption.FareOptionState.UNAVAILABLE,
                showInfoTooltip = true
            )
        }
        return listOf(optionItem)
    }

    /**
     * Follows the same pattern as returnable options, using the exchange name and the exchange
     * rank.
     */
    private fun exchangeOptions(exchangeOption: ExchangeOption): List<FareOption> =
        when (exchangeOption) {
            is ExchangeOption.NoRestriction -> {
                val optionItem = FareOption(
                    optionType = optionType(exchangeOption),
                    text = Text.ofResource(
                        res = exchangeOption.state.stateTextRes(),
                        Content.ofResource(resId = StringResources.tariff_option_exchange)
                    ),
                    type = exchangeOption.state.stateType(),
                    showInfoTooltip = true
                )

                listOf(optionItem)
            }

            is ExchangeOption.WithTimeRestriction -> {
                exchangeOption.run {
                    // Produces the more-than and less-than rows for the exchange time limit.
                    timeRestrictionOptions(
                        minutes = minutes,
                        priority = optionType(exchangeOption),
                        optionNameRes = StringResources.tariff_option_exchange,
                        moreThanState = moreThanState,
                        lessThanState = lessThanState
                    )
                }
            }
        }

    /**
     * Each option becomes a list of rows, which are flattened and then sorted. sortedWith is
     * stable, so the two time-limit rows of one kind keep their more-than then less-than order.
     */
    fun buildOptionItems(
        segmentIndex: SegmentIndex,
        selectedTariff: FareVariantJson,
    ): List<FareOption> = selectedTariff.getTariffOptions(segmentIndex).map { tariffOption ->
        when (tariffOption) {
            is HandLuggageOption -> handLuggageOptions(tariffOption)
            is LuggageOption -> luggageOptions(tariffOption)
            is SeatSelectionOption -> seatSelectionOptions(tariffOption)
            is ReturnableOption -> returnableOptions(tariffOption)
            is ExchangeOption -> exchangeOptions(tariffOption)
            is ExtraSeatsOption -> extraSeatsOptions(tariffOption)
        }
    }.flatten().sortedWith(OptionPriorityComparator())

    /**
     * Compares only optionType. Rows of the same kind count as equal and keep their relative
     * order.
     */
    class OptionPriorityComparator : Comparator<FareOption> {
        override fun compare(a: FareOption, b: FareOption): Int = a.optionType compareTo b.optionType
    }
}
