/*
 * Describes what a reservation requires: a Set of extra field kinds, so repeated codes collapse
 * into one, and two Boolean flags.
 */
package ru.zenvinex.booking.data.network.model.booking

import com.google.gson.annotations.SerializedName

class RequirementsJson(
    @SerializedName("additional_reserving_fields")
    val additionalReservingFields: Set<ReservingFieldsJson>,

    @SerializedName("mileage_card_available")
    val isMileageCardAvailable: Boolean,

    @SerializedName("fixed_passengers")
    val isFixedPassengers: Boolean
)
