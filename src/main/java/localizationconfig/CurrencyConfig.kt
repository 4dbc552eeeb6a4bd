package localizationconfig

import isocodes.CountryCode
import isocodes.CurrencyCode
import localizationmodel.CurrencyInfo
import localizationmodel.Offer

/** The countries and currencies the app offers, as configured. */
interface CurrencyConfig {
    val countries: Map<CountryCode, Offer>
    val currencies: Map<CurrencyCode, CurrencyInfo>

    fun hasCountry(country: String): Boolean

    fun hasCurrency(currency: String): Boolean
}
