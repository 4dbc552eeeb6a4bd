/*
 * Settings event that records a country change as before and after parameters, with no email or
 * account id.
 */
package account.analytics

import params.BasicParams

public class CountrySelectEvent(
    countryBefore: String,
    countryAfter: String,
) : BasicParams() {

    init {
        put("country_before", countryBefore)
        put("country_after", countryAfter)
    }

    override val eventName: String
        get() = "settings.country_select"
}
