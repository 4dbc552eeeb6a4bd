/*
 * Marker event recorded once by InsuranceState.create for each new state.
 */
package app.insurance.state

import search.model.BaseSearchModel

data object InsurancesCreated : BaseSearchModel()
