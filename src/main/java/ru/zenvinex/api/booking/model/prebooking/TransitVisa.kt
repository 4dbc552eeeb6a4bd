/*
 * Serializable holder of one private, nullable country code string.
 */
package ru.zenvinex.api.booking.model.prebooking

import java.io.Serializable

class TransitVisa : Serializable {
    private var countryCode: String? = null
}
