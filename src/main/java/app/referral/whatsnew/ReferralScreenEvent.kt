/*
 * Fixed set of four referral screen event names, compared by identity.
 */
package app.referral.whatsnew

enum class ReferralScreenEvent {
    SearchHistoryStart,
    InviteFriendClick,
    InviteFriendStart,
    LandingContainerStart,
}
