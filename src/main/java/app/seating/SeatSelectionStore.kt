/*
 * Builds one seat selection summary for the itinerary from three streams: the cart, the available
 * seat products and the selected fares. Cart items and available products are each grouped by
 * segment and record target. Each target becomes a segment-record summary, and buildSummary folds
 * those into a minimum price, a total selected price and a status. The status and price streams
 * are both derived from the shared seats stream.
 */
package app.seating

import app.functional.nonEmptyListOrNull
import ancillary4.SeatSelectionProduct
import cart.Cart
import app.booking.BookingStore
import seatsstatusapi.SeatsStatusSource
import app.seatprice.SeatPriceProvider as SelectedPriceSource
import seatstatus.SeatsStatus
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import isocodes.CurrencyCode as Currency
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.sumOrZero
import ru.zenvinex.core.main.model.zero
import ru.zenvinex.core.main.utils.hasMatch as hasAny
import ru.zenvinex.core.main.utils.isNotNull
import ru.zenvinex.core.main.utils.koptional.Optional
import optional.toOptional
import ru.zenvinex.core.main.utils.mapSome as mapValue
import app.state2.Maybe
import io.reactivex.Observable

class SeatSelectionStore(
    productsRepository: ProductSearchApi,
    cartProviderRepository: SearchResultsSource,
    step2SelectedTariffsRepository: BookingStore,
) : SeatSelectionSource,
    SeatsStatusSource,
    SelectedPriceSource {

    /**
     * replay(1).refCount() lets seatsStatus and selectedPrice share one upstream subscription and
     * get the latest summary at once. This property must stay declared above them, because
     * property initializers run in order and they read it.
     */
    override val seats: Observable<Optional<SeatsSelectionItinerarySummary>> = run {
        // Only Present cart results pass, so nothing is combined until a cart exists.
        val cartProductsObservable = cartProviderRepository.observeResults()
            .ofType(Maybe.Present::class.java)
            .map { (cart) ->
                (cart as Cart).groupCartProducts()
            }

        // An empty product list becomes an empty Optional here, and the combined summary is then
        // empty too.
        val availableProductsObservable = productsRepository.observeProducts(SeatSelectionProduct::class.java)
            .ofType(ProductCollectionHolder.ListProducts::class.java)
            .map { it.products.filterIsInstance<SeatSelectionProduct>().groupAvailableProducts() }

        // combineLatest emits only after each of the three sources has emitted once, then again on
        // every change of any of them.
        Observable.combineLatest(
            cartProductsObservable,
            availableProductsObservable,
            step2SelectedTariffsRepository.observeSelectedTariffs(),
            ::combineAvailableAndSelectedProducts,
        )
            .replay(1)
            .refCount()
    }

    override fun observeState(): Observable<SeatsStatus> = seatsStatus

    val seatsStatus: Observable<SeatsStatus> = run {
        val availableSeatsObservable = productsRepository.observeProducts(SeatSelectionProduct::class.java)

        // switchMap drops the previous inner stream on each new holder. A holder with null or
        // empty items reports ALL_SEATS_SELECTED without consulting seats.
        availableSeatsObservable.switchMap { holder ->
            if (holder.items.isNullOrEmpty()) {
                Observable.just(SeatsStatus.ALL_SEATS_SELECTED)
            } else {
                seats.map(StatusMapper)
            }
        }
    }

    override fun observePrice(): Observable<Optional<Price>> = selectedPrice

    /**
     * Empty when there is no summary, or when every target is a required free seat so minPrice is
     * null.
     */
    val selectedPrice: Observable<Optional<Price>> =
        seats
            .map(PriceMapper)

    private fun combineAvailableAndSelectedProducts(
        cartProducts: Map<AirplaneSeatOfferTarget, List<SeatSelectionProduct>>,
        availableProductsOptional: Optional<Map<AirplaneSeatOfferTarget, List<SeatSelectionProduct>>>,
        selectedTariffs: Map<RecordIndex, FareVariantJson>,
    ): Optional<SeatsSelectionItinerarySummary> =
        availableProductsOptional.mapValue { availableProducts ->
            val currency = availableProducts.entries.first().value.first().price.currency
            // A target counts as fully selected when its cart product count equals this plus one;
            // for example, a highest index of 2 requires 3 cart products.
            val maxPassengerIndex = availableProducts.values.flatten().maxOf { it.passengerIndex }

            availableProducts.map { entry ->
                val seatOfferTarget = entry.key
                val targetProducts = entry.value
                // The fare is looked up by record index only. The target is free only when the
                // fare's required seats include an entry matching both its record and segment
                // indices.
                val selectedSegment = selectedTariffs[seatOfferTarget.recordIndex]

                val isFreeSeats = selectedSegment?.requiredCyrovia
                    ?.seats?.find {
                        it.recordIndex == seatOfferTarget.recordIndex.value &&
                                it.segmentIndex == seatOfferTarget.segmentIndex.value
                    }.isNotNull()
                val cartItemProducts = cartProducts[seatOfferTarget]

                // Free targets report zero for both prices whatever is in the cart. For a paid
                // target, cart products priced 300 and 500 give a selected price of 800, and a
                // target with no cart products gives zero.
                SeatSelectionSegmentRecordSummary(
                    isRequiredFreeSeats = isFreeSeats,
                    minProductPrice =
                    if (isFreeSeats) {
                        Price.zero(currency)
                    } else {
                        targetProducts.minOf { it.price }
                    },
                    selectedProductsPrice =
                    if (!isFreeSeats && cartItemProducts != null) {
                        cartItemProducts.map { it.price }.sumOrZero(currency)
                    } else {
                        Price.zero(currency)
                    },
                    isSeatsSelectedForAllTargets =
                    cartItemProducts?.size == maxPassengerIndex + 1,
                )
            }.let { seatSelectionSegmentRecordSummaries ->
                seatSelectionSegmentRecordSummaries.buildSummary(
                    currency, cartProducts.values.flatten().size
                )
            }
        }

    private fun Cart.groupCartProducts(): Map<AirplaneSeatOfferTarget, List<SeatSelectionProduct>> =
        effectiveItems
            .filterIsInstance<SeatSelectionProduct>()
            .groupBy { it.toSeatSummary() }

    /**
     * nonEmptyListOrNull turns an empty collection into an empty Optional instead of an empty map.
     */
    private fun Collection<SeatSelectionProduct>.groupAvailableProducts(): Optional<Map<AirplaneSeatOfferTarget, List<SeatSelectionProduct>>> =
        nonEmptyListOrNull()?.groupBy { seatSelectionProduct ->
            seatSelectionProduct.toSeatSummary()
        }.toOptional()

    private object StatusMapper : (Optional<SeatsSelectionItinerarySummary>) -> SeatsStatus {
        // A missing summary is treated as nothing left to select.
        override fun invoke(optional: Optional<SeatsSelectionItinerarySummary>): SeatsStatus =
            optional.toNullable()?.seatSelectionStatus ?: SeatsStatus.ALL_SEATS_SELECTED
    }

    private object PriceMapper : (Optional<SeatsSelectionItinerarySummary>) -> Optional<Price> {
        override fun invoke(optional: Optional<SeatsSelectionItinerarySummary>): Optional<Price> {
            val summary = optional.toNullable()
            return summary?.minPrice.toOptional()
        }
    }

    /**
     * Предикат: обязательные бесплатные места, выбранные не для всех.
     */
    private object FreeSeatFilter : (SeatSelectionSegmentRecordSummary) -> Boolean {
        override fun invoke(selectionSegmentRecordSummary: SeatSelectionSegmentRecordSummary): Boolean =
            selectionSegmentRecordSummary.isRequiredFreeSeats &&
                    !selectionSegmentRecordSummary.isSeatsSelectedForAllTargets
    }

    /**
     * Предикат: обязательные бесплатные места.
     */
    private object SelectedFilter : (SeatSelectionSegmentRecordSummary) -> Boolean {
        /**
         * In buildSummary this decides whether any required free target exists, which can suppress
         * the total price.
         */
        override fun invoke(selectionSegmentRecordSummary: SeatSelectionSegmentRecordSummary): Boolean =
            selectionSegmentRecordSummary.isRequiredFreeSeats
    }

    private object UnselectedPaidFilter : (SeatSelectionSegmentRecordSummary) -> Boolean {
        /**
         * Matches a paid target whose cart product count differs from the passenger count.
         */
        override fun invoke(selectionSegmentRecordSummary: SeatSelectionSegmentRecordSummary): Boolean =
            !selectionSegmentRecordSummary.isRequiredFreeSeats &&
                    !selectionSegmentRecordSummary.isSeatsSelectedForAllTargets
    }

    /**
     * Получить статус выбора мест.
     * @param isNoPaidProductsSelected Стоимость выбранных мест во всех сводках нулевая.
     */
    private fun List<SeatSelectionSegmentRecordSummary>.resolveSeatsStatus(
        isNoPaidProductsSelected: Boolean,
    ): SeatsStatus {
        val noRequiredFreeSeats = none { it.isRequiredFreeSeats }

        // Branches are checked in order, so an unselected free target wins over unselected paid
        // ones. With no free targets and every selected price zero, the result is
        // ONLY_PAID_SEATS_AND_NO_SEATS_SELECTED even when paid targets remain open.
        return when {
            hasAny(FreeSeatFilter) ->
                SeatsStatus.FREE_SEATS_LEFT_NOT_SELECTED

            noRequiredFreeSeats && isNoPaidProductsSelected ->
                SeatsStatus.ONLY_PAID_SEATS_AND_NO_SEATS_SELECTED

            hasAny(UnselectedPaidFilter) ->
                SeatsStatus.ONLY_PAID_SEATS_LEFT_NOT_SELECTED

            else ->
                SeatsStatus.ALL_SEATS_SELECTED
        }
    }

    private fun List<SeatSelectionSegmentRecordSummary>.buildSummary(
        itineraryCurrency: Currency,
        itinerarySegmentsCount: Int,
    ): SeatsSelectionItinerarySummary {
        // When every target is a required free one, there is no minimum price.
        val allFreeSeatsChosenSummariesFilter = all { it.isRequiredFreeSeats }

        val minimumPrice =
            if (allFreeSeatsChosenSummariesFilter) {
                null
            } else {
                // Free summaries carry a zero minimum, so one free target next to a paid target
                // starting at 400 yields a zero minimum.
                minOf { it.minProductPrice }
            }

        // The total is null when all targets are free, or when some target is free and every
        // selected price is zero. Otherwise it is the sum, so all-paid targets with nothing
        // selected give a zero total rather than null.
        val noPaidCyroviaSelectedSummaries =
            hasAny(SelectedFilter)
        val allSelectedProductsClearPriceSeats =
            all { it.selectedProductsPrice == Price.zero(itineraryCurrency) }
        val selectedCyroviaPrice: Price? =
            if (allFreeSeatsChosenSummariesFilter ||
                (noPaidCyroviaSelectedSummaries && allSelectedProductsClearPriceSeats)
            ) {
                null
            } else {
                map { it.selectedProductsPrice }.sumOrZero(itineraryCurrency)
            }

        // The status reuses the same all-zero selected price flag that decides the total above.
        val status = resolveSeatsStatus(
            isNoPaidProductsSelected = allSelectedProductsClearPriceSeats
        )
        return SeatsSelectionItinerarySummary(
            minPrice = minimumPrice,
            selectedSeatsCount = itinerarySegmentsCount,
            totalPrice = selectedCyroviaPrice,
            seatSelectionStatus = status,
        )
    }
}
