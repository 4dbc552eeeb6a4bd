/*
 * Payload holding the new correction field, sent only when it is non-null and differs.
 */
package app.correction

import booking.form.CorrectionField

class FieldChange(val field: CorrectionField) : CorrectionChange
