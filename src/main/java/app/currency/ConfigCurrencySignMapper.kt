package app.currency

import localizationconfig.CurrencyConfig
import isocodes.CurrencyCode

/**
 * Resolves a currency's display sign from the config. It falls back to the currency code when the
 * config has no entry or no sign.
 */
internal class ConfigCurrencySignMapper(private val config: CurrencyConfig) : CurrencySignMapper {
    private fun findCurrencyInfo(currency: CurrencyCode): String? {
        return config.currencies[currency]?.sign
    }

    override fun invoke(currency: CurrencyCode): CurrencySign {
        // A blank sign from the config makes the CurrencySign constructor throw.
        return CurrencySign(findCurrencyInfo(currency) ?: currency.getCode())
    }
}
