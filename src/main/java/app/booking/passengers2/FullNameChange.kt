/*
 * Diff payload that TravellerItem emits with the traveller's new document number.
 */
package app.booking.passengers2

import adapter.Payload

class FullNameChange internal constructor(
    val data: String,
) : Payload
