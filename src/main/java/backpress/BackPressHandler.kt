package backpress

/**
 * A screen that takes the back press itself; the activity passes it on and does nothing else.
 */
interface BackPressHandler {
    fun handleBackPressed()
}
