package app.currency

import localizationconfig.CurrencyConfig
import isocodes.CurrencyCode

/**
 * Reads visibility from the config. Currencies missing from the config count as visible.
 */
class ConfigCurrencyVisiblePredicate(private val config: CurrencyConfig) :
    CurrencyVisiblePredicate {
    override fun invoke(currency: CurrencyCode): Boolean {
        return config.currencies[currency]?.visible ?: true
    }
}
