/*
 * Pairs a traveller index with a nullable FieldName to validate.
 */
package app.booking.passengers2

import document.validation.FieldName

class IndexedValidateField(val index: Int, val validateField: FieldName?) : IndexedField
