/*
 * Analytics event named update_app.show, built on BasicParams and sending no extra parameters.
 */
package updateapp.events

import params.BasicParams

class UpdateAppShowEvent : BasicParams() {
    override val eventName: String get() {
        return "update_app.show"
    }
}
