/*
 * Treats a currency as enabled when its code is present in the currency config.
 */
package app.currency

import localizationconfig.CurrencyConfig
import isocodes.CurrencyCode

/** Проверяет доступность признака валюты в приложении */
internal class ConfigCurrencyEnabledPredicate(private val config: CurrencyConfig) : CurrencyEnabledPredicate {
    override fun invoke(currency: CurrencyCode): Boolean {
        return config.hasCurrency(currency.getCode())
    }
}
