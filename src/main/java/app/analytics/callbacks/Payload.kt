package app.analytics.callbacks

interface Payload {
    /**
     * Typed as Any, so consumers must check or cast the data themselves.
     */
    val data: Any
}
