package aggregate

/**
 * Base class for aggregate roots that collect [domain events][DomainEvent].
 *
 * @param ID aggregate id type
 */
open class AggregateRoot<ID : Any>(id: ID, generation: Generation) {

    /** An id of aggregate root */
    val entityId: ID = id

    /**
     * A generation of aggregate root.
     *
     * The generation increases (using [Generation.next]) when an event is recorded
     * while no other events are pending.
     */
    var generation: Generation = generation
        private set

    private var pendingEvents: MutableList<DomainEvent> = mutableListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality uses only the exact class and entityId; generation and pending events are
        // ignored.
        if (javaClass != other?.javaClass) return false

        other as AggregateRoot<*>

        if (entityId != other.entityId) return false

        return true
    }

    override fun hashCode(): Int {
        return entityId.hashCode()
    }

    /** Drain the list of all [domain events][DomainEvent] collected up to the moment of drain */
    fun drainEvents(): List<DomainEvent> =
        pendingEvents.also {
            // The caller keeps the returned list; events recorded later go into the fresh list.
            pendingEvents = mutableListOf()
        }

    /**
     * Adds an event to the pending events, advancing the generation
     * if no events were pending before.
     */
    protected fun recordEvent(event: DomainEvent) {
        // Generation advances once per batch: from 0, three events before a drain give 1, and the
        // next event after the drain gives 2.
        if (pendingEvents.isEmpty()) {
            generation = generation.next()
        }
        pendingEvents.add(event)
    }

    @JvmInline
    value class Generation(private val value: Int) : ValueObject {

        fun next() = Generation(value + 1)

        fun previous() = Generation(value - 1)

        fun sameValue(other: Generation) = value == other.value

        fun formatGeneration() = value.toString()

        companion object {

            fun initial() = Generation(0)
        }
    }
}
