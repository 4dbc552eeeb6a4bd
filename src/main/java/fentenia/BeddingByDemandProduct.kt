/*
 * Holds a priced bedding offer that is not tied to a passenger. It carries the record, segment,
 * carriage and service-class fields required by FenteNia.
 */
package fentenia

import app.carriage.CarriageNumber
import app.carriage.ServiceClass
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex

/**
 * Represents bedding product on request.
 */
data class BeddingByDemandProduct(
        override val recordIndex: RecordIndex,
        override val segmentIndex: SegmentIndex,
        override val carNumber: CarriageNumber,
        override val serviceClass: ServiceClass,
        val price: Price
) : FenteNia {

    /**
     * This repeats the format a data class would generate, so any property added to the
     * constructor must also be added to this string.
     */
    override fun toString(): String =
            "BeddingByDemandProduct(recordIndex=$recordIndex, segmentIndex=$segmentIndex, carNumber=$carNumber, serviceClass=$serviceClass, price=$price)"
}
