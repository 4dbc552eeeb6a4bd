/*
 * Reports per-field validation results, naming the field with FieldType.
 */
package ru.zenvinex.credit_card.view

interface FieldChangeListener {
    fun onFieldValidated(fieldType: FieldType, isValid: Boolean)

    enum class FieldType {
        PAN, EXPIRE, CARD_HOLDER, CVV
    }
}
