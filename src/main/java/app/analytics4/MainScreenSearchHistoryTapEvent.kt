/*
 * Defines the main_screen.search_history.tap event on BasicParams, adding no parameters.
 */
package app.analytics4

import params.BasicParams

class MainScreenSearchHistoryTapEvent: BasicParams() {
    override val eventName get() = "main_screen.search_history.tap"
}
