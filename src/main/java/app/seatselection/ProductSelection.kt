/*
 * Turns seat-selection products grouped by flight target into a summary state for display. With no
 * available products the state is Hidden. Otherwise each available target gets a summary of its
 * cheapest price, its paid total and whether every passenger has a seat. These summaries are then
 * folded into an overall minimum price, total and status. Cart items and available products are
 * grouped by the same target key built from a product's column and row.
 */
package app.seatselection

import ancillary4.SeatSelectionProduct
import app.functional.nonEmptyListOrNull
import app.search.state.Fare
import app.search.state.Fare.FareExtras.Target as FlightTarget
import cart.Cart
import optional.Optional
import optional.toOptional
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.sumOrZero
import ru.zenvinex.core.main.model.zero
import ru.zenvinex.core.main.utils.anyMatches
import seatsstatus.SeatsStatus

internal fun buildSummary(
    selectedProducts: Map<FlightTarget, List<SeatSelectionProduct>>,
    availableProductsOptional: Optional<out Map<FlightTarget, List<SeatSelectionProduct>>>,
    selectedTariffs: Map<RecordIndex, Fare>,
): SeatSelectionState = buildSummaryFromAvailable(
    selectedProducts = selectedProducts,
    availableProductsOptional = availableProductsOptional,
    selectedTariffs = selectedTariffs,
)

internal fun getCartGroups(cart: Cart): Map<FlightTarget, List<SeatSelectionProduct>> = groupCartProducts(cart)

internal fun toAvailableGroups(
    products: Collection<SeatSelectionProduct>,
): Optional<Map<FlightTarget, List<SeatSelectionProduct>>> = groupAvailableProducts(products)

private fun buildSummaryFromAvailable(
    selectedProducts: Map<FlightTarget, List<SeatSelectionProduct>>,
    availableProductsOptional: Optional<out Map<FlightTarget, List<SeatSelectionProduct>>>,
    selectedTariffs: Map<RecordIndex, Fare>,
): SeatSelectionState {
    val availableGroups = availableProductsOptional.toNullable()
        ?: return SeatSelectionState.Hidden

    // Needs at least one group holding a product, which groupAvailableProducts gives; an empty map
    // here would make first() throw.
    val currency = availableGroups.entries.first().value.first().price.currency
    // Passenger indices are taken as zero-based, so indices 0, 1 and 2 give 3 passengers.
    val passengersCount = availableGroups.values.flatten().maxOf { it.passengerIndex } + 1

    val summaries = ArrayList<SeatSelectionSegmentRecordSummary>(availableGroups.size)

    availableGroups.forEach { (target, available) ->
        val tariff = selectedTariffs[target.recordIndex]
        // A target needs free seats only when its record's fare lists that target in aviaSeats; a
        // missing fare or extras means false.
        val isRequiredFreeSeats = tariff?.extras?.aviaSeats?.contains(target) ?: false
        val selected = selectedProducts[target]

        val minProductPrice = if (isRequiredFreeSeats) {
            Price.zero(currency = currency)
        } else {
            available.minOf { product -> product.price }
        }

        // Free targets count as zero paid even when products are selected on them.
        val selectedProductPrice = if (isRequiredFreeSeats || selected == null) {
            Price.zero(currency = currency)
        } else {
            selected.map { product -> product.price }.sumOrZero(currency = currency)
        }

        // A missing selection gives false, and so does any count other than the exact passenger
        // count: 2 of 3 is false.
        val isSeatsSelectedForAllTargets = selected?.size == passengersCount

        summaries.add(
            SeatSelectionSegmentRecordSummary(
                isRequiredFreeSeats = isRequiredFreeSeats,
                minProductPrice = minProductPrice,
                selectedProductsPrice = selectedProductPrice,
                isSeatsSelectedForAllTargets = isSeatsSelectedForAllTargets,
            )
        )
    }

    // Counts selections on every target, including targets absent from the available groups.
    val selectedSeatsCount = selectedProducts.values.flatten().size

    return buildResult(
        segmentRecordSummaries = summaries,
        currency = currency,
        selectedSeatsCount = selectedSeatsCount,
    )
}

/**
 * Checks run in a fixed order, so an unselected free target wins over everything else. For
 * example, one free target fully selected plus a paid target with nothing chosen gives
 * ONLY_PAID_SEATS_LEFT_NOT_SELECTED.
 */
private fun resolveSeatState(
    segmentRecordSummaries: List<SeatSelectionSegmentRecordSummary>,
    isNoPaidProductsSelected: Boolean,
): SeatsStatus {
    val hasRequiredFreeSeats = segmentRecordSummaries.any { it.isRequiredFreeSeats }
    val hasNoRequiredFreeSeats = !hasRequiredFreeSeats

    val hasUnselectedFreeSeats = segmentRecordSummaries.any {
        it.isRequiredFreeSeats && !it.isSeatsSelectedForAllTargets
    }
    if (hasUnselectedFreeSeats) {
        return SeatsStatus.FREE_SEATS_LEFT_NOT_SELECTED
    }

    if (hasNoRequiredFreeSeats && isNoPaidProductsSelected) {
        return SeatsStatus.ONLY_PAID_SEATS_AND_NO_SEATS_SELECTED
    }

    val hasUnselectedPaidSeats = segmentRecordSummaries.any {
        !it.isRequiredFreeSeats && !it.isSeatsSelectedForAllTargets
    }
    if (hasUnselectedPaidSeats) {
        return SeatsStatus.ONLY_PAID_SEATS_LEFT_NOT_SELECTED
    }

    return SeatsStatus.ALL_SEATS_SELECTED
}

private fun buildResult(
    segmentRecordSummaries: List<SeatSelectionSegmentRecordSummary>,
    currency: isocodes.CurrencyCode,
    selectedSeatsCount: Int,
): SeatSelectionState {
    // Free targets always carry a zero price, so they never count as paid.
    val isNoPaidProductsSelected = segmentRecordSummaries.all { it.selectedProductsPrice == Price.zero(currency) }

    // Null when every target is free. Otherwise the minimum includes the free targets' zeros, so a
    // free target plus a paid one with a cheapest price of 500 gives 0.
    val minProductPrice = if (segmentRecordSummaries.all { it.isRequiredFreeSeats }) {
        null
    } else {
        segmentRecordSummaries.minOf { it.minProductPrice }
    }

    // A total needs at least one paid target, and is dropped when a free target exists while
    // nothing paid is chosen. With only paid targets and nothing chosen, the total is zero rather
    // than null.
    val isSelectedProductsPriceMeaningful = !segmentRecordSummaries.all { it.isRequiredFreeSeats } &&
        !(segmentRecordSummaries.anyMatches { it.isRequiredFreeSeats } && isNoPaidProductsSelected)

    val selectedProductsPrice = if (isSelectedProductsPriceMeaningful) {
        segmentRecordSummaries.map { it.selectedProductsPrice }.sumOrZero(currency = currency)
    } else {
        null
    }

    return SeatSelectionState.Selected(
        minPrice = minProductPrice,
        selectedSeatsCount = selectedSeatsCount,
        totalPrice = selectedProductsPrice,
        seatSelectionStatus = resolveSeatState(segmentRecordSummaries, isNoPaidProductsSelected),
    )
}

private fun groupCartProducts(cart: Cart): Map<FlightTarget, List<SeatSelectionProduct>> =
    cart.effectiveItems
        .filterIsInstance<SeatSelectionProduct>()
        .groupBy { product -> product.flightTarget }

/**
 * When nonEmptyListOrNull yields null the Optional is empty, which buildSummaryFromAvailable turns
 * into Hidden.
 */
private fun groupAvailableProducts(
    products: Collection<SeatSelectionProduct>,
): Optional<Map<FlightTarget, List<SeatSelectionProduct>>> =
    products
        .nonEmptyListOrNull()
        ?.groupBy { product -> product.flightTarget }
        .toOptional()

/**
 * Column becomes the segment index and row becomes the record index.
 */
private val SeatSelectionProduct.flightTarget: FlightTarget
    get() = FlightTarget(
        segmentIndex = SegmentIndex(column),
        recordIndex = RecordIndex(row),
    )
