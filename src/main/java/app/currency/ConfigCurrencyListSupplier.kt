package app.currency

import localizationconfig.CurrencyConfig
import isocodes.CurrencyCode
import io.reactivex.Single

/**
 * Builds the currency picker order from the config's currency keys and returns it as an already
 * computed Single.
 */
internal class ConfigCurrencyListSupplier(private val config: CurrencyConfig) : CurrencyListSupplier {
    // USD, EUR and RUB go first, the remaining currencies follow sorted by code
    override fun invoke(): Single<List<CurrencyCode>> {
        // Copies the keys so the three pinned currencies can be removed without touching the
        // config.
        val currencies = config.currencies.keys.toMutableSet()
        val usdPosition = currencies.firstOrNull { it.getCode() == "USD" }
        val eurPosition = currencies.firstOrNull { it.getCode() == "EUR" }
        val rubPosition = currencies.firstOrNull { it.getCode() == "RUB" }
        // Removing them keeps them from appearing twice. Keys {RUB, AED, USD, CNY} give [USD, RUB,
        // AED, CNY], and an empty config gives an empty list.
        currencies.removeAll(setOfNotNull(usdPosition, eurPosition, rubPosition))
        val sortedItems = currencies.sortedBy { it.getCode() }
        val result = buildList {
            usdPosition?.also { add(it) }
            eurPosition?.also { add(it) }
            rubPosition?.also { add(it) }
            addAll(sortedItems)
        }
        return Single.just(result)
    }
}
