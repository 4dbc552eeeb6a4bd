/*
 * Defines the home.search_history.start event on BasicParams, adding no parameters.
 */
package app.analytics4

import params.BasicParams

class HomeSearchHistoryStartEvent: BasicParams() {
    override val eventName get() = "home.search_history.start"
}
