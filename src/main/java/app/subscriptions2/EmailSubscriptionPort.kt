package app.subscriptions2

import we.v_2

interface EmailSubscriptionPort {
    /**
     * Updates the email subscription for the user and returns the state reported back.
     */
    operator fun invoke(zenvinexId: String, isSubscribed: Boolean): v_2<Boolean>
}
