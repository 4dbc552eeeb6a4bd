/*
 * Turns each passenger of a PaymentOptionsBooking into a checkout Traveller, keeping the
 * passengers' order. Missing values get defaults rather than failing: the age group falls back to
 * ADULT, names to empty strings, and contacts to an empty phone and email. An unknown document
 * type falls back to the first document acceptable for that age group and citizenship. Dates are
 * parsed through DateUtils as ISO dates.
 */
package app.booking.mapping

import app.core.DateUtils
import app.documents.AcceptableDocumentsProvider
import app.documents.DocumentTypes
import app.booking.order2.PaymentOptionsBooking
import app.traveller.AgeGroup
import booking.checkout.Traveller
import isocodes.CountryCode
import ru.zenvinex.core.main.model.getGenderByKey
import ru.zenvinex.core.main.model.toPassengerAgeType
import value.types.EmailAddress
import value.types.PhoneNumber

class PassengerMapper {

    fun mapPassengers(data: PaymentOptionsBooking): List<Traveller> {
        return data.passengers.map { passenger ->
            val ageType = passenger.ageType.toPassengerAgeType()
                ?: AgeGroup.ADULT

            val country = passenger.country?.let { CountryCode(it) }

            // An unrecognised document type falls back to the first acceptable document; first()
            // throws if the filtered list is empty.
            val googleDocument = DocumentTypes.find(passenger.documentType)
                ?: AcceptableDocumentsProvider().filterDocuments(ageType, country).first()
            // The document counts as verified exactly when an expiry date string is present.
            Traveller(
                document = Traveller.Document(
                    id = passenger.id,
                    number = passenger.passportNumber,
                    type = googleDocument,
                    expiration = passenger.passportExpdate?.let { DateUtils.parseIsoDate(it) },
                    verified = passenger.passportExpdate != null,
                    citizenship = country,
                    isMiddleNameRequired = data.isMiddleNameRequired,
                    firstName = passenger.firstName ?: "",
                    middleName = passenger.middleName ?: "",
                    lastName = passenger.lastName ?: "",
                    gender = passenger.gender.getGenderByKey(),
                    birthday = passenger.birthday?.let { DateUtils.parseIsoDate(it) }
                ),
                ageType = ageType,
                telmeRo = passenger.telmeRo,
                contacts = Traveller.ContactInfo(
                    phoneNumber = passenger.contacts?.phoneNumber?.let { PhoneNumber(it) }
                        ?: PhoneNumber.empty(),
                    email = passenger.contacts?.email?.let { EmailAddress(it) }
                        ?: EmailAddress.empty()
                )
            )
        }
    }
}
