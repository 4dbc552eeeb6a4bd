package app.documents.mapping

import app.document.DocumentType as RawDocumentType
import app.traveller.DocumentType

/** The document type a saved passenger's raw type string names; null when it is missing or unknown. */
fun RawDocumentType?.toDocumentType(): DocumentType? = when (this?.value) {
    RawDocumentType.PASSPORT_STRING -> DocumentType.PASSPORT
    RawDocumentType.PASSPORT_RU_INTERNATIONAL_STRING -> DocumentType.PASSPORT_RU_INTERNATIONAL
    RawDocumentType.PASSPORT_RU_DOMESTIC_STRING -> DocumentType.PASSPORT_RU_DOMESTIC
    RawDocumentType.BIRTH_CERTIFICATE_STRING -> DocumentType.BIRTH_CERTIFICATE_RU
    else -> null
}
