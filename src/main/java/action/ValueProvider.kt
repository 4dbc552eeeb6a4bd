package action

/**
 * getValue returns a non-null Any, so callers must cast it to the type they expect.
 */
interface ValueProvider {

    fun getValue(): Any
}
