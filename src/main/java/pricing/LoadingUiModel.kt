package pricing

import optional.Optional
import ru.zenvinex.core.main.model.Price
import io.reactivex.Observable

/**
 * The lowest price of seat selection on the booking (empty when there is none), as the seat selection interactor reads it.
 */
interface LoadingUiModel {
    fun execute(): Observable<Optional<Price>>
}
