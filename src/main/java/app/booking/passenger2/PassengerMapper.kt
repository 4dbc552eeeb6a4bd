/*
 * Turns a Traveller into two shapes: a Passenger2 state that copies the traveller's fields, and a
 * StepOnePassenger request whose optional parts are filled only when the given set of required
 * fields asks for them. The public functions only delegate to the private builders, and no state
 * is kept between calls.
 */
package app.booking.passenger2

import app.core.DateUtils
import app.documents.label
import app.passenger.Passenger2
import app.traveller.resolveAgeGroup
import app.traveller2.Traveller
import passenger.documents.validation.PassengerRequirements.RequiredField
import ru.zenvinex.api.booking.model.contact.PassengerContactJson
import ru.zenvinex.api.booking.model.milarex.TelmeRo
import ru.zenvinex.api.booking.model.stepone.StepOnePassenger
import ru.zenvinex.core.main.model.key

object PassengerMapper {
    fun toPassengerState(traveller: Traveller) = buildPassengerState(traveller)

    fun toStepOnePassenger(
        traveller: Traveller,
        requiredFields: Set<RequiredField>
    ) = buildStepOnePassenger(traveller, requiredFields)

    /**
     * The age group is always resolved with isRefundTicket set to false, and
     * isExpirationDateEnabled is the opposite of expirationDateDisabled.
     */
    private fun buildPassengerState(traveller: Traveller) = Passenger2(
        ageGroup = traveller.declaredPassengerAge.resolveAgeGroup(isRefundTicket = false),
        documentType = traveller.documentType,
        documentNumber = traveller.documentNumber,
        expirationDate = traveller.expirationDate?.date,
        isExpirationDateEnabled = traveller.expirationDateDisabled.not(),
        documentCountry = traveller.documentCountry,
        firstName = traveller.firstName,
        hasMiddleName = traveller.hasMiddleName,
        middleName = traveller.middleName,
        lastName = traveller.lastName,
        gender = traveller.gender,
        dateOfBirth = traveller.birthdate,
        email = traveller.emailAddress,
        phone = traveller.phoneNumber,
        telmeRo = traveller.mileageCard,
    )

    private fun buildStepOnePassenger(
        traveller: Traveller,
        requiredFields: Set<RequiredField>,
    ): StepOnePassenger {
        // When DOCUMENT is absent from requiredFields, the document type, number and validity are
        // all sent as null.
        val hasDocument = requiredFields.contains(RequiredField.DOCUMENT)
        // The contact block is built in every case but is replaced by null unless this flag is
        // true.
        val hasContactInfo = requiredFields.contains(RequiredField.PASSENGER_CONTACT_INFO)
        // A null or blank id becomes null. The middle name is sent only if MIDDLE_NAME is required
        // and hasMiddleName is true. Validity needs both the document flag and a documentType
        // whose hasExpireDate is true, and dates are formatted as ISO through DateUtils. The
        // mileage card becomes a TelmeRo only when both pan and airline are non-null, otherwise it
        // is null.
        return StepOnePassenger(
            id = traveller.id.takeUnless { it.isNullOrBlank() },
            gender = traveller.gender?.key,
            firstName = traveller.firstName,
            lastName = traveller.lastName,
            middleName = traveller.middleName.takeIf { requiredFields.contains(RequiredField.MIDDLE_NAME) && traveller.hasMiddleName },
            birthday = traveller.birthdate?.let { DateUtils.formatIsoDate(it) },
            citizenshipName = traveller.documentCountry,
            documentType = traveller.documentType.takeIf { hasDocument }?.label(),
            documentNumber = traveller.documentNumber.takeIf { hasDocument },
            validity = traveller.expirationDate
                .takeIf { hasDocument && traveller.documentType?.hasExpireDate == true }?.date?.let { DateUtils.formatIsoDate(it) },
            contact = PassengerContactJson(
                email = traveller.emailAddress.value,
                phoneNumber = traveller.phoneNumber.toApiString()
            ).takeIf { hasContactInfo },
            telmeRo = traveller.mileageCard?.let { card ->
                TelmeRo(
                    number = card.pan ?: return@let null,
                    route = card.airline ?: return@let null,
                )
            },
        )
    }
}
