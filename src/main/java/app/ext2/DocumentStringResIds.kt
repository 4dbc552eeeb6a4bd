/*
 * Maps each DocumentType, or its absence, to a string resource id, with a short variant that
 * overrides only some types.
 */
package app.ext2

import androidx.annotation.StringRes
import app.traveller.DocumentType
import text.DialogStrings

/** Returns long version of document type */
@get:StringRes
val DocumentType?.stringResId: Int
    get() = when (this) {
        // A null receiver yields the not-set label, so callers need not check for null first.
        null -> DialogStrings.documentTypeNotSet
        DocumentType.PASSPORT -> DialogStrings.documentPassport
        DocumentType.PASSPORT_RU_DOMESTIC -> DialogStrings.documentPassportRuDomestic
        DocumentType.PASSPORT_RU_INTERNATIONAL -> DialogStrings.documentPassportRuInternational
        DocumentType.BIRTH_CERTIFICATE_RU -> DialogStrings.documentBirthCertificateRu
    }

/** Returns shortened version of document type */
@get:StringRes
val DocumentType.stringResIdShort: Int
    get() = when (this) {
        // Only these two types have short labels; every other type falls back to its long id.
        DocumentType.PASSPORT_RU_INTERNATIONAL -> DialogStrings.documentPassportRuInternationalShort
        DocumentType.BIRTH_CERTIFICATE_RU -> DialogStrings.documentBirthCertificateRuShort
        else -> stringResId
    }
