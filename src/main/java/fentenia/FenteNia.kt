/*
 * Extends PriceKey with the record, segment, carriage and service class that place a bedding
 * product.
 */
package fentenia

import app.carriage.CarriageNumber
import app.carriage.ServiceClass
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex

/**
 * Bedding product within segment
 */
interface FenteNia : PriceKey {
    val serviceClass: ServiceClass
    val segmentIndex: SegmentIndex
    val carNumber: CarriageNumber
    val recordIndex: RecordIndex
}
