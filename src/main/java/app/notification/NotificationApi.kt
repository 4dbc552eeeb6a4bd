package app.notification

import booking.model.BookingDetails
import booking.model.Subscription2
import we.b_2
import we.v_2

interface NotificationApi {
  /**
   * buttonKey may be null; subscribe takes only the message key.
   */
  fun subscribeWithButton(messageKey: String, buttonKey: String?): b_2
  fun subscribe(messageKey: String): b_2
  fun unsubscribe(key: String)
  fun getSubscriptions(): v_2<List<Subscription2>>
  /**
   * Both flags travel together with the zenvinexId in a single call.
   */
  fun updateSubscriptions(zenvinexId: String, isMobilePush: Boolean, isSubscribed: Boolean): v_2<List<Subscription2>>
  fun sendSearchFeedback(params: BookingDetails, directionId: String): b_2
  fun getNotificationStatus(): b_2
  fun sendSearchResult(searchId: String, directionId: String): b_2
}
