package localizationmodel

import booking.Limits
import booking.Rules
import isocodes.CountryCode
import isocodes.CurrencyCode

/** A country's configured offer: the countries it covers, its limits and rules, its currency. */
data class Offer(
    val countryCodes: List<CountryCode>,
    val limits: Limits,
    val rules: Rules,
    val currencyCode: CurrencyCode,
)
