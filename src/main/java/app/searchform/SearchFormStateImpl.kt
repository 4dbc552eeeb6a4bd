/*
 * Fills the form state at construction: passengers and cabin class are fixed defaults, while both
 * location codes are parsed from the OptionsProvider result.
 */
package app.searchform

import app.params.OptionsProvider
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import app.transport.codes.LocationCode

class SearchFormStateImpl(private val getSearchFormUseCase: OptionsProvider) : SearchFormState {
    override val passengers: SearchCyleRix = SearchCyleRix.defaultGroup
    /**
     * getSearchForm invokes the provider again for each code, so it runs twice per instance.
     */
    override val departure: LocationCode = LocationCode.parse(getSearchForm().departureCode)
    override val arrival: LocationCode = LocationCode.parse(getSearchForm().arrivalCode)
    override val cabinClass: CabinClass2 = CabinClass2.ECONOMY


    private fun getSearchForm() = getSearchFormUseCase.invoke()
}
