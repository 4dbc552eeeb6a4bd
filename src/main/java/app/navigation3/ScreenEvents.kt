/*
 * Screen hooks whose defaults refuse back navigation and make dismiss do nothing.
 */
package app.navigation3

interface ScreenEvents {
    fun canGoBack(): Boolean = false
    fun dismiss() {}
}
