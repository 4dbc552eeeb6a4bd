/*
 * Diff payload holding the combined contact Citizenship built by TravellerItem.
 */
package app.booking.passengers2

import adapter.Payload
import app.booking.passengers2.model.Citizenship

class DataChange internal constructor(
    val data: Citizenship,
) : Payload
