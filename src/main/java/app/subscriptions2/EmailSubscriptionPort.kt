package app.subscriptions2

import io.reactivex.Single

interface EmailSubscriptionPort {
    /**
     * Updates the email subscription for the user and returns the state reported back.
     */
    operator fun invoke(zenvinexId: String, isSubscribed: Boolean): Single<Boolean>
}
