package app.params

import app.core.functional.Function0
import isocodes.CountryCode

/**
 * Поставщик списка стран для активной страны.
 *
 * @see ListProviderImpl
 */
interface ListProvider : Function0<List<CountryCode>>
