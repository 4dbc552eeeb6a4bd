/*
 * Declares two analytics calls for the change-password screen.
 */
package app.analytics.events

interface ScreenEvents {
    fun trackChangePasswordOpened()
    fun passwordChanged()
}
