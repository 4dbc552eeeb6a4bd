/*
 * Empty open base that marks search models as domain events; only subclasses can construct it.
 */
package search.model

import aggregate.DomainEvent

open class BaseSearchModel protected constructor() : DomainEvent {

}
