/*
 * Listens for booking status messages and, on each BookingStatusProvider event, registers the
 * passengers with the check-in handler once. When fares are found or seats are reserved, it then
 * loads products and pre-picks them. The stream is built at construction but does nothing until
 * getDisposable subscribes. Errors are logged and retry resubscribes without limit, so one failure
 * does not stop later events.
 */
package booking.flow2

import action.BaseAction
import app.cart.CartUpdateAction
import app.cart.CheckinHandler
import app.cart.CheckinParams
import app.cart.LoadProductsUseCase
import app.errors.ErrorLogger
import app.messages.MessageSource
import app.traveller.AgeGroup
import booking5.BookingStatusProvider
import booking5.FaresFound
import booking5.SeatsReserved
import passenger3.PassengerAgeItem
import ru.zenvinex.core.main.model.PassengerIndex
import search.model.BaseSearchModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class CyroviaLoader(
        private val bookingEventReceiver: MessageSource<BaseSearchModel>,
        private val bookingRepository: BaseAction,
        private val loadProducts: LoadProductsUseCase,
        private val prepickProducts: CartUpdateAction,
        private val errorLogger: ErrorLogger,
        private val initBookingCyrovia: CheckinHandler
) {
    private val cyroviaSubscription = bookingEventReceiver.messages
            .ofType(BookingStatusProvider::class.java)
            .flatMap { orderStatusProvider ->
                initPassengers()

                // Products are loaded only once fares are found or seats are reserved
                val isFares = listOf(FaresFound, SeatsReserved).contains(orderStatusProvider)
                if (isFares) {
                    loadProducts.loadProducts(false).ignoreElement()
                            .andThen(prepickProducts.invoke())
                            .toObservable<Any>()
                } else {
                    Observable.empty<Any>()
                }
            }
            .doOnError(errorLogger::logException)
            .retry()

    fun getDisposable(): Disposable = cyroviaSubscription.subscribe()

    private fun initPassengers() {
        // The flag is set before the work, so if reading the booking or calling handle throws,
        // later events will not try the setup again.
        if (initialized) return
        initialized = true

        // Assumes the booking result is already present when the first status event arrives.
        val bookings = bookingRepository.result!!
        val groupSize = bookings.searchRequestInfo.cyleRixSize
        val ancOrderToken = bookings.ancOrderToken
        val passengers = buildSet {
            // Each index is the set's size at insertion, giving adults, then children, then
            // infants one running sequence; for example, 2 adults and 1 child give indices 0 and 1
            // as ADULT and 2 as CHILD.
            repeat(groupSize.adultCount) {
                add(
                    PassengerAgeItem(PassengerIndex(size), AgeGroup.ADULT)
                )
            }


            repeat(groupSize.childCount) {
                add(
                    PassengerAgeItem(PassengerIndex(size), AgeGroup.CHILD)
                )
            }

            repeat(groupSize.infantCount) {
                add(
                    PassengerAgeItem(PassengerIndex(size), AgeGroup.INFANT)
                )
            }
        }

        initBookingCyrovia.handle(
            CheckinParams(ancOrderToken.value, passengers)
        )
    }

    /**
     * Declared after cyroviaSubscription, but it is set to false during construction, before
     * getDisposable can subscribe, so the first event always sees false.
     */
    private var initialized = false
}
