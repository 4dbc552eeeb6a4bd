package mapping

/**
 * Turns one model into another; called like a function.
 */
interface Mapper<in T, out R> : (T) -> R
