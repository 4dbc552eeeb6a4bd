/*
 * Defines the main_screen.rate_app.tap event on BasicParams, adding no parameters.
 */
package app.analytics4

import params.BasicParams

class MainScreenRateAppTapEvent: BasicParams() {
    override val eventName get() = "main_screen.rate_app.tap"
}
