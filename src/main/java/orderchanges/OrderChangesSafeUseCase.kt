package orderchanges

import flight.change.ChangeSet
import orderchangesdata.OrderChangesRepo
import ru.zenvinex.core.main.model.BookingToken
import io.reactivex.Maybe

class OrderChangesSafeUseCase(private val orderChangesRepo: OrderChangesRepo): Function2<String,
    BookingToken, Maybe<ChangeSet>> {

    override fun invoke(authToken: String, bookingToken: BookingToken): Maybe<ChangeSet> {
        // Unlike fetch and subscribe, the repository result is passed through Maybe.x and F.
        return Maybe.fromSingle(orderChangesRepo.loadChanges(authToken, bookingToken.value)).onErrorComplete()
    }

}
