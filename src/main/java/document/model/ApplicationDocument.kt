package document.model

import app.traveller.DocumentType
import app.traveller.Gender
import java.util.Date

/**
 * A traveller's document as the notebook validators read it.
 */
interface ApplicationDocument {
    val id: String
    val gender: Gender?
    val firstName: String
    val lastName: String
    val middleName: String
    val hasMiddleName: Boolean
    val birthdate: Date?
    val documentNumber: String
    val expirationDate: Date?
    val hasExpirationDate: Boolean
    val countryCode: String?
    val documentType: DocumentType

    /** The validators' name for countryCode. */
    val countryOfOrigin: String? get() = countryCode
}
