package app.cargo

/**
 * Изменение описания груза
 * @param description описание груза
 */
internal class DescriptionChange(val description: String) : FieldChange
