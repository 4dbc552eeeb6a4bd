package app.analytics4

import params.BasicParams

/**
 * Carries no parameters; the event name alone identifies the tap.
 */
class MainScreenSearchHistoryTapEvent: BasicParams() {
    override fun getEventName() = "main_screen.search_history.tap"
}
