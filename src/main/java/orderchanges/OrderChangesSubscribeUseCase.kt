package orderchanges

import app.core.functional.p_2
import orderchangesdata.OrderChangesRepo
import ru.zenvinex.core.main.model.BookingToken
import we.b_2

class OrderChangesSubscribeUseCase(private val orderChangesRepo: OrderChangesRepo): p_2<String,
    BookingToken, b_2> {

    override fun invoke(authToken: String, bookingToken: BookingToken): b_2 {
        // Same arguments as the fetch use case, but this calls subscribeChanges.
        return orderChangesRepo.subscribeChanges(authToken, bookingToken.value)
    }

}
