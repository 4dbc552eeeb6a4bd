package app.analytics.callbacks

interface Subscriber<T> {
    /**
     * Takes a value and returns nothing to the caller.
     */
    fun accept(localState: T)
}
