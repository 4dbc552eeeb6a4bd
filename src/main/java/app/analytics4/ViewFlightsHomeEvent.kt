package app.analytics4

import params.BasicParams

/**
 * Uses a flat snake_case name, unlike the dotted home events.
 */
class ViewFlightsHomeEvent(): BasicParams() {
    override fun getEventName() = "view_flights_home"
}
