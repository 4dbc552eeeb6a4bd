/*
 * Read-only state: country labels keyed by country code, plus the query.
 */
package app.suggest2

import isocodes.CountryCode
import app.route.model.Labels

interface SuggestViewState {
    val countries: Map<CountryCode, Labels>
    val query: String
}
