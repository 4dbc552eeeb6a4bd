package orderchanges

import flight.change.ChangeSet
import app.core.functional.p_2
import orderchangesdata.OrderChangesRepo
import ru.zenvinex.core.main.model.BookingToken
import we.j_2

class OrderChangesSafeUseCase(private val orderChangesRepo: OrderChangesRepo): p_2<String,
    BookingToken, j_2<ChangeSet>> {

    override fun invoke(authToken: String, bookingToken: BookingToken): j_2<ChangeSet> {
        // Unlike fetch and subscribe, the repository result is passed through j_2.x and F.
        return j_2.fromSingle(orderChangesRepo.loadChanges(authToken, bookingToken.value)).onErrorComplete()
    }

}
