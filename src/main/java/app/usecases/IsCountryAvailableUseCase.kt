package app.usecases

import isocodes.CountryCode

/** Whether the app offers the given country. */
interface IsCountryAvailableUseCase : (CountryCode) -> Boolean
