/*
 * Carries an index and a FieldName as an IndexedField for submitAction.
 */
package app.booking.passengers2

import document.validation.FieldName

internal class ValidateFieldItem(val index: Int, val validateField: FieldName) :
    IndexedField
