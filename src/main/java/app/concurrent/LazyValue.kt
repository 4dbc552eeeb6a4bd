package app.concurrent

/**
 * A value computed on its first invoke() and returned from then on.
 */
interface LazyValue<out T> : () -> T
