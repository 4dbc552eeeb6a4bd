/*
 * BasicParams event whose single error parameter is the Throwable's error code, or null when no
 * error is given.
 */
package registrationevent

import app.account.analytics.toErrorCode
import params.BasicParams

class RegisterFailureEvent(error: Throwable?) : BasicParams() {

    init {
        put("error", error?.toErrorCode())
    }

    override val eventName get() = "register_failure"
}
