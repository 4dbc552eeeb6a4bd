/*
 * Analytics event named update_app.submit on BasicParams; the constructor's confirmed flag is
 * stored under the key state during initialization.
 */
package updateapp.events

import params.BasicParams

class UpdateAppSubmitEvent(
    confirmed: Boolean,
) : BasicParams() {
    init {
        put("state", confirmed)
    }

    override val eventName: String get() {
        return "update_app.submit"
    }
}
