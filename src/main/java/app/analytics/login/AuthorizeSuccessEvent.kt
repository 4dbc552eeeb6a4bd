/*
 * Names the authorize_success event, which adds no parameters of its own.
 */
package app.analytics.login

import params.BasicParams

class AuthorizeSuccessEvent : BasicParams() {

    override val eventName: String get() {
        return "authorize_success"
    }
}
