package aggregate

/** Marks an entity held inside an aggregate, known by its own token. */
interface EntityAttribute
