/*
 * Defines the view_flights_home event on BasicParams, adding no parameters.
 */
package app.analytics4

import params.BasicParams

class ViewFlightsHomeEvent(): BasicParams() {
    override val eventName get() = "view_flights_home"
}
