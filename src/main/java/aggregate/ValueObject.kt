package aggregate

/** Marks a value compared by its contents, with no identity of its own. */
interface ValueObject
