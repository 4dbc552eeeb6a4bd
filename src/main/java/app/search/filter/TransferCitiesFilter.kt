package app.search.filter

import app.transport.codes.LocationCode

/**
 * Mark what cities will be filter for transfer cities
 *
 * @param selectedCities cities codes (*NOT* airports codes) - witch cities should be transfers
 */
data class TransferCitiesFilter(val selectedCities: Set<LocationCode>) : FilterCriterion
