package app.cargo

import adapter.Payload

/**
 * Изменение поля формы
 */
sealed interface FieldChange : Payload
