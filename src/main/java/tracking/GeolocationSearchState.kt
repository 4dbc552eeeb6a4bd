package tracking

/**
 * Whether the automatic country search by geolocation has been stopped (start() stops it, once the
 * user has chosen a localization; reset() allows it again).
 */
class GeolocationSearchState : Tracker {
    @Volatile private var stopped = false

    override fun isRunning() = stopped
    override fun isReady() = !stopped
    override fun reset() { stopped = false }
    override fun start() { stopped = true }
}
