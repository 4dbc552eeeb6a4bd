package renrira

/**
 * Source of boolean value.
 */
interface BooleanSource : () -> Boolean
