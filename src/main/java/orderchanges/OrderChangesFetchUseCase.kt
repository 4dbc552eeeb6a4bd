package orderchanges

import orderchangesdata.OrderChangesRepo
import ru.zenvinex.core.main.model.BookingToken
import io.reactivex.Completable

class OrderChangesFetchUseCase(private val orderChangesRepo: OrderChangesRepo): Function2<String, BookingToken, Completable> {

    override fun invoke(authToken: String, bookingToken: BookingToken): Completable {
        // Only bookingToken.value reaches the repository; the auth token is passed unchanged.
        return orderChangesRepo.fetchChanges(authToken, bookingToken.value)
    }
}
