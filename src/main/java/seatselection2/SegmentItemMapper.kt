/*
 * Turns per-segment seat-pick info and online registration availability into the flat row list for
 * seat selection. invoke sends each SegmentPickInfo through toSegmentItem, which chooses a shape,
 * and every shape is built through createSegment so the id, date and city texts come out the same
 * way. The mapper keeps no state between calls.
 */
package seatselection2

import app.product.availability.ProductAvailability
import app.booking.seatmap.Passenger2 as Passenger
import app.booking.seatmap.Person2
import app.booking.seatmap.Segment
import dates.format
import app.format.PriceFormatter
import app.localization2.LocalizationSettingProvider
import app.res2.SeatStrings
import app.res2.StringResIds
import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.core.main.model.sumOrZero
import app.search.IntBounds
import seatmap.SegmentPickInfo
import seatselection2.SegmentItem.Default
import seatselection2.SegmentItem.Selected
import seatselection2.SegmentItem.Unavailable
import app.core.text.Content
import app.core.text.Text

internal class SegmentItemMapper(
    val currencyTool: PriceFormatter,
    private val getLocalizationStateUseCase: LocalizationSettingProvider
) {

    /**
     * Joins record and segment with a dot, so record 2 and segment 1 give "2.1", which becomes the
     * item id.
     */
    private fun Segment.SegmentId2.asString(): String = "${record}.${segment}"

    private fun Boolean.toInt(): Int = if (this) 1 else 0

    /**
     * Each passenger adds 1 to every age group for which hasAge is true, so two adults and one
     * infant add 2 to adults and 1 to infants.
     */
    private fun Iterable<Passenger>.toPassengerCount(): PassengersCountJson =
        fold(PassengersCountJson()) { acc, passenger ->
            acc.copy(
                adults = acc.adults + passenger.hasAge(Person2.AgeGroup.ADULT).toInt(),
                children = acc.children + passenger.hasAge(Person2.AgeGroup.CHILD).toInt(),
                infants = acc.infants + passenger.hasAge(Person2.AgeGroup.INFANT).toInt()
            )
        }

    /**
     * Passes segment first and record second, the reverse of the order used by asString.
     */
    private fun Segment.SegmentId2.toTarget(): IntBounds = IntBounds(
        segment,
        record
    )

    /**
     * Any state other than Available yields null, which makes invoke leave the add-on out.
     */
    private fun onlineReg(onlineRegData: ProductAvailability): AddonOnlineReg? {
        return onlineRegData.let {
            if (it is ProductAvailability.Available) {
                AddonOnlineReg(
                    formattedPrice = currencyTool.formatPrice(it.product.price),
                    isSelected = it.isSelected,
                    hasChanged = it.hasChanged,
                    isRequirementsMet = it.isRequirementsMet
                )
            } else {
                null
            }
        }
    }

    // Prepares the id, date and city texts shared by all segment items and hands them to the block.
    private fun <T : SegmentItem> SegmentPickInfo.createSegment(
        block: SegmentPickInfo.(id: String, date: Text, directionFrom: Text, directionTo: Text) -> T
    ): T {
        val id = this.segment.id.asString()
        val formattedDate: Text = format(this.segment.departure.date).let {
            Text.factory.ofString(it)
        }
        // A station missing from the map, or one without a city name, gives an empty text instead
        // of failing. The arrival side works the same way.
        val directionFrom: Text = this.transportStations[segment.departure.locationIata]?.cityName.orEmpty().let {
            Text.factory.ofString(it)
        }
        val directionTo: Text = this.transportStations[segment.arrival.locationIata]?.cityName.orEmpty().let {
            Text.factory.ofString(it)
        }
        return this.block(id, formattedDate, directionFrom, directionTo)
    }

    /**
     * isEmphasized is true only when the tariff includes free seats and fewer seats are picked
     * than there are passengers. For example, 3 passengers and 0 seats give true.
     */
    private fun SegmentPickInfo.toDefaultSegment(): Default =
        this.createSegment { id, date, directionFrom, directionTo ->
            Default(
                id = id,
                formattedDate = date,
                directionFrom = directionFrom,
                directionTo = directionTo,
                passengersCount = passengers.toPassengerCount(),
                target = segment.id.toTarget(),
                isFreeSeats = isFreeSeatsIncludedInTariff,
                isEmphasized = isFreeSeatsIncludedInTariff && selectedSeats.count() < passengers.count()
            )
        }

    private fun SegmentPickInfo.toSelectedSegment(): Selected =
        this.createSegment { id, date, directionFrom, directionTo ->
            val formattedPrice: Text = if (isFreeSeatsIncludedInTariff) {
                Text.factory.ofResource(SeatStrings.freeSeatsPrice)
            } else {
                // Sums the picked seats' prices in the currency from the localization settings,
                // then formats the total. For example, seats at 500 and 700 give 1200.
                selectedSeats.values.map { it.price }
                    .sumOrZero(getLocalizationStateUseCase().currencyCode)
                    .let { price -> Text.factory.ofString(currencyTool.formatPrice(price)) }
            }
            // The seats text is a quantity string built from the picked-seat count. isEmphasized
            // follows the same rule as in Default.
            Selected(
                id = id,
                formattedDate = date,
                directionFrom = directionFrom,
                directionTo = directionTo,
                passengersCount = passengers.toPassengerCount(),
                seats = Text.factory.ofQuantity(
                    textRes = StringResIds.titleText,
                    quantity = selectedSeats.count(),
                    Content.factory.ofNumber(selectedSeats.count())
                ),
                formattedPrice = formattedPrice,
                target = segment.id.toTarget(),
                isFreeSeats = isFreeSeatsIncludedInTariff,
                isEmphasized = isFreeSeatsIncludedInTariff && selectedSeats.count() < passengers.count()
            )
        }

    private fun SegmentPickInfo.toUnavailableSegment(): Unavailable =
        this.createSegment { id, date, directionFrom, directionTo ->
            Unavailable(
                id = id,
                formattedDate = date,
                directionFrom = directionFrom,
                directionTo = directionTo
            )
        }

    /**
     * Order matters: no available products means Unavailable even when seats are selected, and
     * only after that check does an empty selection mean Default.
     */
    private fun SegmentPickInfo.toSegmentItem(): SegmentItem {
        return when {
            availableProducts.isEmpty() -> this.toUnavailableSegment()
            selectedSeats.isEmpty() -> this.toDefaultSegment()
            else -> this.toSelectedSegment()
        }
    }

    fun invoke(
        segmentsInfos: List<SegmentPickInfo>,
        onlineRegData: ProductAvailability
    ): List<SelectionItem> {
        val items = segmentsInfos.map {
            it.toSegmentItem()
        }
        // The add-on goes after all segment rows, and only when it is available.
        return onlineReg(onlineRegData)?.let { items + it } ?: items
    }
}
