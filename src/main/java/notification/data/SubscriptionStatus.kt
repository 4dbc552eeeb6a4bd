package notification.data

import io.reactivex.subjects.BehaviorSubject

/** A push subscription's state as the marketing store shows it; isSubscribed holds until an unsubscribe ends. */
enum class SubscriptionStatus(val isSubscribed: Boolean) {
    UNAVAILABLE(false),
    SUBSCRIBED(true),
    SUBSCRIBE_IN_PROGRESS(false),
    UNSUBSCRIBED(false),
    UNSUBSCRIBE_IN_PROGRESS(true),
}

/** Publishes SUBSCRIBED for an enabled consent, UNSUBSCRIBED otherwise. */
fun BehaviorSubject<SubscriptionStatus>.setSubscriptionStatus(enabled: Boolean) =
    onNext(if (enabled) SubscriptionStatus.SUBSCRIBED else SubscriptionStatus.UNSUBSCRIBED)
