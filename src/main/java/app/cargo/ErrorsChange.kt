package app.cargo

/**
 * Изменение ошибок в форме
 * @param errors ошибки
 */
internal class ErrorsChange(val errors: Map<ErrorField, Boolean>) : FieldChange
