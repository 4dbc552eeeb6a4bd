/*
 * Defines the home.invite_friend.click event on AnalyticsEvent, adding no parameters of its own.
 */
package app.analytics4

import params.AnalyticsEvent

class HomeInviteFriendClickParamsEvent() : AnalyticsEvent() {
    override val eventName get() = "home.invite_friend.click"
}
