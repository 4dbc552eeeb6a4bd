package app.analytics4

import params.BasicParams

/**
 * Shares its event name with HomeInviteFriendStartParamsEvent but extends BasicParams instead.
 */
class HomeInviteFriendStartEvent: BasicParams() {
    override fun getEventName() = "home.invite_friend.start"
}
