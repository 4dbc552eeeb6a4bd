/*
 * Declares a single refresh action, implemented by WidgetRefresherImpl.
 */
package app.widget2

interface WidgetRefresher {
    fun refresh()
}
