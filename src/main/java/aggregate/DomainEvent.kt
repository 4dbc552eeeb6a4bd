package aggregate

/** Marks something that happened to an aggregate, recorded until it is drained. */
interface DomainEvent
