package orderchanges

import app.core.functional.p_2
import orderchangesdata.OrderChangesRepo
import ru.zenvinex.core.main.model.BookingToken
import we.b_2

class OrderChangesFetchUseCase(private val orderChangesRepo: OrderChangesRepo): p_2<String, BookingToken, b_2> {

    override fun invoke(authToken: String, bookingToken: BookingToken): b_2 {
        // Only bookingToken.value reaches the repository; the auth token is passed unchanged.
        return orderChangesRepo.fetchChanges(authToken, bookingToken.value)
    }
}
