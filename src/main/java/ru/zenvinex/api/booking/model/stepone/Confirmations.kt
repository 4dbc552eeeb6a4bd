/*
 * Holds itinerary segment strings that outside code can read but not replace.
 */
package ru.zenvinex.api.booking.model.stepone

import java.io.Serializable

class Confirmations : Serializable {
    var itinerarySegments: ArrayList<String>? = null
        private set
}
