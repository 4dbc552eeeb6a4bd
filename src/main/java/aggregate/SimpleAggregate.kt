package aggregate

/**
 * Simple aggregate root base class.
 *
 * @param ID aggregate id type
 */
open class SimpleAggregate<ID : Any>(id: ID, generation: AggregateRoot.Generation) :
    AggregateRoot<ID>(id, generation)
