package app.params

import app.core.functional.Function0
import booking.Limits

/**
 * Поставщик [Limits] для активной страны.
 *
 * @see ItemProviderImpl
 */
interface ItemProvider : Function0<Limits>
