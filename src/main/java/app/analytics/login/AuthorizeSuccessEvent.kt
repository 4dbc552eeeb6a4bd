package app.analytics.login

import params.BasicParams

/**
 * Carries no parameters. Only its name distinguishes it from AuthorizeFailureEvent.
 */
class AuthorizeSuccessEvent : BasicParams() {

    override fun getEventName(): String {
        return "authorize_success"
    }
}
