/*
 * Holds a passenger's document data together with traveller info. The constructor is internal, so
 * code outside the module creates it through the companion's build or through validate; build
 * assembles TravellerInfo from name, gender and birthdate. Number and ExpirationDate are inline
 * wrappers that keep document strings and dates from being mixed up with other values.
 */
package passenger.documents.validation

import app.traveller.DocumentType
import app.traveller.Gender
import app.traveller.TravellerInfo
import java.util.Date

class PassengerDocument internal constructor(
    val number: Number?,
    val documentType: DocumentType?,
    val expirationDate: ExpirationDate?,
    val issuingCountry: String,
    val travellerInfo: TravellerInfo
) {
    companion object PassengerDocumentBuilder {
        fun build(
            documentType: DocumentType?,
            documentNumber: Number?,
            expirationDate: ExpirationDate?,
            issuingCountry: String,
            firstName: TravellerInfo.FirstName,
            middleName: TravellerInfo.MiddleName?,
            lastName: TravellerInfo.LastName,
            gender: Gender,
            birthdate: Date
        ) = PassengerDocument(
            number = documentNumber,
            documentType = documentType,
            expirationDate = expirationDate,
            issuingCountry = issuingCountry,
            travellerInfo = TravellerInfo(
                birthdate = birthdate,
                gender = gender,
                firstName = firstName,
                lastName = lastName,
                middleName = middleName
            )
        )
    }

    /**
     * Multi-line form listing all five properties, ending with a trailing comma line and ") ".
     */
    override fun toString() =
       "PassengerDocument(\n" +
                "number: $number,\n" +
                "documentType: $documentType,\n" +
                "expirationDate: $expirationDate,\n" +
                "issuingCountry: $issuingCountry,\n" +
                "travellerInfo: $travellerInfo,\n" +
                ") "

    /**
     * Being inline, it usually exists at runtime only as the String, with no wrapper object.
     */
    @JvmInline
    value class Number(val value: String)

    @JvmInline
    value class ExpirationDate(
        val date: Date
    )
}
