/*
 * Declares five read-only suggestion sources an implementation must supply, each typed by a
 * repository or feed interface.
 */
package app.suggests.data

import app.ports.data.AirlineRepository
import app.ports.data.CountryRepository
import app.suggest.CitySearchRepository
import app.suggest.CitySuggestFeed
import app.suggest.CitySuggestService

interface SuggestComponent {

	val countryRepository: CitySuggestFeed

	val portRepository: CitySearchRepository

	val cityRepository: CitySuggestService

	val popularDao: CountryRepository

	val searchDao: AirlineRepository

}
