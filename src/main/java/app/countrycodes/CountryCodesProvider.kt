package app.countrycodes

import isocodes.CountryCode
import localizationconfig.CurrencyConfig

/** The country codes the app offers in its settings, invoked directly as provider(). */
interface CountryCodesProvider : () -> List<CountryCode>

/** The countries CurrencyConfig has an entry for. */
class ConfigCountryCodesProvider(private val config: CurrencyConfig) : CountryCodesProvider {
    override fun invoke(): List<CountryCode> = config.countries.keys.toList()
}
