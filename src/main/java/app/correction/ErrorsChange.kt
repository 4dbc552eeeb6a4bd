/*
 * Payload holding the whole new errors map, not only the entries that differ.
 */
package app.correction

class ErrorsChange(val errors: Map<ErrorField, Boolean>) : CorrectionChange
