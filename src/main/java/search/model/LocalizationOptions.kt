/*
 * Value object grouping country, language and currency; data-class equality compares all three.
 */
package search.model

import aggregate.ValueObject
import isocodes.CountryCode
import isocodes.CurrencyCode
import value.types.LanguageCode

data class LocalizationOptions(
    val country: CountryCode,
    val language: LanguageCode,
    val currency: CurrencyCode,
) : ValueObject
