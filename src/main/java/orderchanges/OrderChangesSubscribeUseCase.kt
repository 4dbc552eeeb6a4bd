/*
 * Subscribes to changes for a booking by passing the auth token and the booking token's raw value
 * to the repository. Because it implements Function2, callers can invoke it like a function, for
 * example useCase(authToken, bookingToken).
 */
package orderchanges

import orderchangesdata.OrderChangesRepo
import ru.zenvinex.core.main.model.BookingToken
import io.reactivex.Completable

class OrderChangesSubscribeUseCase(private val orderChangesRepo: OrderChangesRepo): Function2<String,
    BookingToken, Completable> {

    override fun invoke(authToken: String, bookingToken: BookingToken): Completable {
        return orderChangesRepo.subscribeChanges(authToken, bookingToken.value)
    }

}
