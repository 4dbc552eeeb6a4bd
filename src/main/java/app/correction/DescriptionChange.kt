/*
 * Payload holding the new description, sent only when it is non-null and differs.
 */
package app.correction

class DescriptionChange(val description: String) : CorrectionChange
