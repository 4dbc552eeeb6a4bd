/*
 * Defines the home.invite_friend.start analytics event on BasicParams, adding no parameters.
 */
package app.analytics4

import params.BasicParams

class HomeInviteFriendStartEvent: BasicParams() {
    override val eventName get() = "home.invite_friend.start"
}
