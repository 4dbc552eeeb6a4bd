/*
 * Diff payload that TravellerItem emits with the traveller's new birthdate.
 */
package app.booking.passengers2

import adapter.Payload
import app.traveller.Birthdate2

class ExpirationDateChange(
    val date: Birthdate2?,
) : Payload
