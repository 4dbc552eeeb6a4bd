package monitoring.logs

/** Tells whether the app's database file has grown past its size limit. */
interface DatabaseMonitor {
    fun isDatabaseTooLarge(): Boolean
}
