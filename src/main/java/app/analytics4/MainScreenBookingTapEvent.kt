/*
 * Defines the main_screen.booking_com.tap event on BasicParams, adding no parameters.
 */
package app.analytics4

import params.BasicParams

class MainScreenBookingTapEvent: BasicParams() {
    override val eventName get() = "main_screen.booking_com.tap"
}
