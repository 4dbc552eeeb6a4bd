package ru.zenvinex.api.booking.model.steptwo

import java.io.Serializable

/**
 * Name and price can be read from outside but set only within this class.
 */
class Notify : Serializable {
    var name: String? = null
        private set
    var price: Double = 0.0
        private set
}
