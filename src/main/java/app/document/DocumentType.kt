/*
 * Wraps a document-type string in an inline serializable value class; the companion holds the four
 * known type strings as compile-time constants.
 */
package app.document

import java.io.Serializable

@JvmInline
value class DocumentType(
    val value: String
) : Serializable {

    override fun toString(): String = "DocumentTypeJson(value=$value)"

    companion object {

        const val PASSPORT_STRING = "foreign_document"
        const val PASSPORT_RU_DOMESTIC_STRING = "internal_passport"
        const val PASSPORT_RU_INTERNATIONAL_STRING = "foreign_passport"
        const val BIRTH_CERTIFICATE_STRING = "birth_certificate"

    }

}
