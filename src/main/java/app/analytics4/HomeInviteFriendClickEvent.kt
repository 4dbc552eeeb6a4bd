/*
 * Defines the home.invite_friend.click analytics event on BasicParams, adding no parameters.
 */
package app.analytics4

import params.BasicParams

class HomeInviteFriendClickEvent: BasicParams() {
    override val eventName get() = "home.invite_friend.click"
}
