/*
 * Declares the notification backend calls: message subscriptions, listing and updating
 * subscriptions, search feedback and search results, and a status check. Each is returned as an
 * RxJava Completable or Single, except unsubscribe, which returns nothing.
 */
package app.notification

import booking.model.BookingDetails
import booking.model.Subscription2
import io.reactivex.Completable
import io.reactivex.Single

interface NotificationApi {
  fun subscribeWithButton(messageKey: String, buttonKey: String?): Completable
  fun subscribe(messageKey: String): Completable
  fun unsubscribe(key: String)
  fun getSubscriptions(): Single<List<Subscription2>>
  /**
   * Both flags travel together with the zenvinexId in a single call.
   */
  fun updateSubscriptions(zenvinexId: String, isMobilePush: Boolean, isSubscribed: Boolean): Single<List<Subscription2>>
  fun sendSearchFeedback(params: BookingDetails, directionId: String): Completable
  fun getNotificationStatus(): Completable
  fun sendSearchResult(searchId: String, directionId: String): Completable
}
