/*
 * Builds an authorize_failure event, putting the throwable's error code under "error"; a null
 * throwable passes null.
 */
package app.analytics.login

import app.account.analytics.toErrorCode
import params.BasicParams

class AuthorizeFailureEvent(throwable: Throwable?): BasicParams() {

    init {
        put("error", throwable?.toErrorCode())
    }

    override val eventName: String get() {
        return "authorize_failure"
    }
}
