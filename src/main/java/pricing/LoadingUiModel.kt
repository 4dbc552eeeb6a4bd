package pricing

import optional.Optional
import ru.zenvinex.core.main.model.Price
import we.o_2

/**
 * The lowest price of seat selection on the booking (empty when there is none), as the seat selection interactor reads it.
 */
interface LoadingUiModel {
    fun execute(): o_2<Optional<Price>>
}
