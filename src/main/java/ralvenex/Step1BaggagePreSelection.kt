package ralvenex

import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.TripIndex

typealias BaggagePreSelection = Step1BaggagePreSelection

/**
 * @property recordIndex - индекс записи в заказе с пассажиром
 */
data class Step1BaggagePreSelection(
    val recordIndex: RecordIndex,
    val tripIndex: TripIndex?,
    val passengerIndex: PassengerIndex
)
