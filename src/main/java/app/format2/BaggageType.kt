package app.format2

import app.traveller.DocumentType

/**
 * Возвращает строку ключа аналитики для типа документа.
 *
 * @receiver Тип документа.
 * @return Ключ для аналитики.
 */
internal fun DocumentType.documentTypeKey(): String = when (this) {
    // Exhaustive when: adding a DocumentType constant fails compilation until it gets a key.
    DocumentType.BIRTH_CERTIFICATE_RU -> "birth_certificate"
    DocumentType.PASSPORT_RU_INTERNATIONAL -> "foreign_passport"
    DocumentType.PASSPORT_RU_DOMESTIC -> "internal_passport"
    DocumentType.PASSPORT -> "foreign_document"
}
