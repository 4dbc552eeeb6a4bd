package app.params

import app.core.functional.Function0
import booking.Rules

/**
 * Поставщик [Rules] для активной страны.
 *
 * @see OptionsProviderImpl
 */
interface OptionsProvider : Function0<Rules>
