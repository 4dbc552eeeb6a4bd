/*
 * Settings event that records a currency change as before and after parameters, with no email or
 * account id.
 */
package account.analytics

import params.BasicParams

public class CurrencySelectEvent(
    currencyBefore: String,
    currencyAfter: String,
) : BasicParams() {

    init {
        put("currency_before", currencyBefore)
        put("currency_after", currencyAfter)
    }

    override val eventName: String
        get() = "settings.currency_select"
}
