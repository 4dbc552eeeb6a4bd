/*
 * Search domain event raised by selectFare, carrying the chosen fare's id.
 */
package app.search.state

import app.avia.model.AviaFareId
import search.model.SearchDomainEvent

data class FareSelected(val id: AviaFareId) : SearchDomainEvent()
