/*
 * Defines the view_profile event on BasicParams, adding no parameters.
 */
package app.analytics4

import params.BasicParams

class ViewProfileEvent(): BasicParams() {
    override val eventName get() = "view_profile"
}
