/*
 * Describes which optional reservation fields a booking needs by turning each known name in
 * additionalReservingFields into a boolean flag. Names with no matching flag are ignored, and an
 * empty set makes every flag false.
 */
package ru.zenvinex.api.booking.model.stepone

import java.io.Serializable

data class RequirementsJson(
    val additionalReservingFields: Set<String> = emptySet(),
    val passportNumberValidation: Boolean = false,
    val mileageCardAvailable: Boolean = false,
) : Serializable {

    val isBirthdayRequired: Boolean get() = "birthday" in additionalReservingFields
    val isCountryRequired: Boolean get() = "country" in additionalReservingFields
    val isDocumentRequired: Boolean get() = "document" in additionalReservingFields
    val isMiddleNameRequired: Boolean get() = "middle_name" in additionalReservingFields
    val isPassengerCanHasContact: Boolean get() = "passengers_contacts" in additionalReservingFields
}
