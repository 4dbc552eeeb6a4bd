package search.model

import aggregate.DomainEvent

/** An event the fare search state records: FaresCreated or FareSelected. */
abstract class SearchDomainEvent : BaseSearchModel()
