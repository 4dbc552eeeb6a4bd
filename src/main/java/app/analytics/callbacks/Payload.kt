package app.analytics.callbacks

interface Payload<T> {
    /**
     * The value this payload carries.
     */
    fun get(): T
}
