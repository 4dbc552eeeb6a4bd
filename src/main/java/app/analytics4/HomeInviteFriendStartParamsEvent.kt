/*
 * Defines the home.invite_friend.start event on AnalyticsEvent, adding no parameters of its own.
 */
package app.analytics4

import params.AnalyticsEvent

class HomeInviteFriendStartParamsEvent() : AnalyticsEvent() {
    override val eventName get() = "home.invite_friend.start"
}
