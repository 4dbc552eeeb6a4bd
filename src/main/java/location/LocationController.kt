package location

/** Controlling device's location permissions and settings */
interface LocationController {

    /**
     * Requests location access and refreshes settings derived from location.
     */
    fun refreshLocation()

    /**
     * Aligns the device locale setting.
     */
    fun correctDeviceLocale()
}
