/*
 * Drives one online-registration seat choice by combining the reserved seat, the available seat,
 * the cart and the view model's selection-match flag into a single ProductAvailability stream.
 * Each source is shared with replay(1).refCount(), so the combined state and the one-shot reads in
 * proceed reuse one upstream subscription and its latest value while anyone is subscribed. Seat
 * commands pass straight to the repository, while clearCart goes to the SeatController. proceed
 * reads the current match flag and, when it is false, releases seats before clearing the
 * selection.
 */
package seatselection

import ancillary4.RegistrationProduct
import app.product.availability.ProductAvailability
import app.seating.SeatSelectionViewModel
import app.seatselection.gateway.SeatController
import koptional.Optional
import koptional.OptionalFactory
import optional.unwrap
import ru.zenvinex.core.main.utils.mapSome
import ru.zenvinex.core.main.utils.orElse
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

class OnlineRegSeatSelectorImpl(
    private val seatSelectionOnlineRegRepo: SeatSelectionOnlineRegRepo,
    private val seatCartGateway: SeatController,
    selectedSeatsInquiry: SeatSelectionViewModel
) : OnlineRegSeatSelector {

    /**
     * Upstream is subscribed on the first subscriber and dropped when the last one leaves; a later
     * subscriber starts it again.
     */
    private val reservedProductStream = seatSelectionOnlineRegRepo.getReservedSeats()
        .replay(1)
        .refCount()

    private val availableProductStream = seatSelectionOnlineRegRepo.getAvailableSeats()
        .replay(1)
        .refCount()

    private val cartStream = seatSelectionOnlineRegRepo.getCart()
        .replay(1)
        .refCount()

    private val allSeatsSelectedStream = selectedSeatsInquiry.selectionMatches
        .replay(1)
        .refCount()

    /**
     * combineLatest emits only after all four sources have emitted at least once, so getState
     * stays silent until then. distinctUntilChanged drops a state that equals the one before it.
     */
    private val stateStream = Observable
        .combineLatest(
            reservedProductStream,
            availableProductStream,
            cartStream,
            allSeatsSelectedStream,
            ::mapData
        )
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * Releases up to two seats: the cart's available seat and the reserved seat, each only when
     * present. If neither is present, the merged Maybe is empty and the Completable completes
     * without releasing anything.
     */
    private fun buildClearSeats(): Completable {
        val availableMaybe = cartStream
            .firstElement()
            .map { cart ->
                OptionalFactory.of(cart.getAvailableSeat())
            }
            .unwrap()

        val reservedMaybe = reservedProductStream
            .firstElement()
            .unwrap()
            .map { it }

        return Maybe.merge(availableMaybe, reservedMaybe)
            .flatMapCompletable { seatSelectionOnlineRegRepo.releaseSeat(it) }
    }

    /**
     * A present reserved seat takes precedence over the available one, and when neither seat is
     * present the state is Unavailable. Each seat's flags come from matching its id against the
     * cart's corresponding seat. For a reserved seat, the match sets hasChanged and its negation
     * sets isSelected; for an available seat, the match sets both flags.
     */
    private fun mapData(
        reservedProduct: Optional<RegistrationProduct.SimpleRegistrationProduct>,
        availableProduct: Optional<RegistrationProduct.SimpleRegistrationProduct>,
        cart: OnlineRegCart,
        allSeatsSelected: Boolean
    ): ProductAvailability =
        reservedProduct
            .mapSome { product: RegistrationProduct.SimpleRegistrationProduct ->
                val isSelected = product.id == cart.getReservedSeat()?.id

                buildSeatStatus(
                    product = product,
                    isRequirementsMet = allSeatsSelected,
                    isSelected = isSelected.not(),
                    hasChanged = isSelected
                )
            }
            .orElse(
                availableProduct
                    .mapSome { product: RegistrationProduct.SimpleRegistrationProduct ->
                        val isSelected = product.id == cart.getAvailableSeat()?.id

                        buildSeatStatus(
                            product = product,
                            isRequirementsMet = allSeatsSelected,
                            isSelected = isSelected,
                            hasChanged = isSelected
                        )
                    }
            )
            .toNullable()
            ?: ProductAvailability.Unavailable

    private fun buildSeatStatus(
        product: RegistrationProduct.SimpleRegistrationProduct,
        isRequirementsMet: Boolean,
        isSelected: Boolean,
        hasChanged: Boolean
    ): ProductAvailability.Available = ProductAvailability.Available(
        product = product,
        isRequirementsMet = isRequirementsMet,
        isSelected = isSelected,
        hasChanged = hasChanged
    )

    override fun selectSeat(product: RegistrationProduct.SimpleRegistrationProduct): Completable =
        seatSelectionOnlineRegRepo.reserveSeat(product)

    override fun deselectSeat(product: RegistrationProduct.SimpleRegistrationProduct): Completable =
        seatSelectionOnlineRegRepo.releaseSeat(product)

    /**
     * Resets through the SeatController rather than the repository.
     */
    override fun clearCart(): Completable =
        seatCartGateway.resetSeats()

    /**
     * firstOrError takes the current match flag and signals an error if the stream completes
     * without emitting. When the flag is false, both seats are released first. clearSelection runs
     * only after that succeeds, so a failed release skips it.
     */
    override fun proceed(): Completable =
        allSeatsSelectedStream
            .firstOrError()
            .flatMapCompletable { allSeatsSelected ->
                when {
                    allSeatsSelected.not() -> buildClearSeats()
                    else -> Completable.complete()
                }.andThen(seatSelectionOnlineRegRepo.clearSelection())
            }

    override fun getState(): Observable<ProductAvailability> = stateStream
}
