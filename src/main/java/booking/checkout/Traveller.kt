/*
 * Models a checkout traveller as an identity document, age group, optional TelmeRo data and
 * contact details. The nested classes are plain classes, so instances compare by reference.
 */
package booking.checkout

import app.traveller.AgeGroup
import app.traveller.DocumentType
import app.traveller.Gender
import java.util.Date
import ru.zenvinex.api.booking.model.milarex.TelmeRo
import ru.zenvinex.core.main.utils.toTitleCase
import value.types.EmailAddress

class Traveller(
    val document: Document,
    val ageType: AgeGroup,
    val telmeRo: TelmeRo?,
    val contactInfo: ContactInfo
) {
    /**
     * The name parts are always joined with single spaces, last name first, then first and middle
     * names, so parts L, F and M give "L F M". When isNeedCapitalize is true, each part goes
     * through toTitleCase before joining.
     */
    fun fullName(isNeedCapitalize: Boolean): String =
        listOf(document.lastName, document.firstName, document.middleName) // order is important
            .joinToString(" ") { if (isNeedCapitalize) it.toTitleCase() else it }


    class Document(
        val id: String,
        val documentSeries: String?,
        val documentType: DocumentType?,
        val issueDate: Date?,
        val isVerified: Boolean,
        val nationality: String?,
        val isDefault: Boolean,
        val firstName: String,
        val middleName: String,
        val lastName: String,
        val issuingCountry: Gender?,
        val expiryDate: Date?
    )

    class ContactInfo(
        val phone: String,
        val email: EmailAddress
    )
}
