package app.analytics4

import params.AnalyticsEvent

/**
 * Same event name as HomeInviteFriendStartEvent, but built on AnalyticsEvent.
 */
class HomeInviteFriendStartParamsEvent() : AnalyticsEvent() {
    override fun getEventName() = "home.invite_friend.start"
}
