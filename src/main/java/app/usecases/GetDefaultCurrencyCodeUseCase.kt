package app.usecases

import isocodes.CountryCode
import isocodes.CurrencyCode

/** The currency a country uses by default, null when the country has none configured. */
interface GetDefaultCurrencyCodeUseCase : (CountryCode) -> CurrencyCode?
