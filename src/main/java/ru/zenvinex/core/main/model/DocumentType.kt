/*
 * Lists document kinds, each with a key and an optional regex for the whole number; UNDEFINED has
 * an empty key and no pattern.
 */
package ru.zenvinex.core.main.model

enum class DocumentType(val key: String, val pattern: String?) {
    UNDEFINED("", null),
    PASSPORT_RU("PS", "\\A[0-9]{10}\\z"),
    PASSPORT_ABROAD("PSP", "\\A[0-9]{9}\\z"),
    SVID_O_ROZHDENII("SR", "\\A[IVXivx]+[А-Яа-я]{2}\\d{6}\\z"),
    DOCUMENT("DOC", "^[a-zA-ZА-Яа-я0-9]+$")
}
