/*
 * Joins Journey, Train and PricedSegment in one segment type and adds a birthdate check for each
 * carriage type.
 */
package seating2

import app.carriage.CarriageType
import app.train.Train
import ru.zenvinex.core.main.model.Birthdate

interface PassengerSegment : Journey, Train, PricedSegment {

    fun isAllowedFor(birthdate: Birthdate, type: CarriageType): Boolean

}
