/*
 * Search domain event recorded by FareSearchState.create for each new state.
 */
package app.search.state

import search.model.SearchDomainEvent

data object FaresCreated : SearchDomainEvent()
