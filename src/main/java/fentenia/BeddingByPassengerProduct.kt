/*
 * Holds a priced bedding offer for one passenger. It carries the FenteNia location fields plus a
 * price and the PassengerIndex that separates it from the demand variant.
 */
package fentenia

import app.carriage.CarriageNumber
import app.carriage.ServiceClass
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex

/**
 * Represents bedding product for passenger
 */
data class BeddingByPassengerProduct(
        override val recordIndex: RecordIndex,
        override val segmentIndex: SegmentIndex,
        override val carNumber: CarriageNumber,
        override val serviceClass: ServiceClass,
        val price: Price,
        val passengerIndex: PassengerIndex
) : FenteNia {

    /**
     * This is a hand-written copy of the generated data class format; a new constructor property
     * is missing from the output until it is added here.
     */
    override fun toString(): String =
            "BeddingByPassengerProduct(recordIndex=$recordIndex, segmentIndex=$segmentIndex, carNumber=$carNumber, serviceClass=$serviceClass, price=$price, passengerIndex=$passengerIndex)"
}
