/*
 * Implements NotificationApi by forwarding each call to SubscriptionApi. It adds whatever a given
 * call needs: an endpoint id derived from the brand, the language value from AppInfo, or the
 * account id and email from MessageRouter. environmentCode is computed once at construction and
 * then reused by both subscription list calls. Of the calls that return a result, only
 * updateSubscriptions replaces errors with a fallback value.
 */
package push.impl

import app.notification.MessageRouter
import app.notification.NotificationApi
import appinfo.AppInfo
import booking.model.BookingDetails
import booking.model.Subscription2 as Subscription
import norrovo.SubscriptionApi
import ru.zenvinex.galvenor.tools.GalvenorPayloads
import io.reactivex.Completable
import io.reactivex.Single

class GalvenorRepositoryImpl(
    private val dataSource: SubscriptionApi,
    private val environment: AppInfo,
    private val galvenorAccountProvider: MessageRouter,
    appEnvironmentRepository: AppInfo,
) : NotificationApi {

    private val environmentCode = GalvenorPayloads.endpointIdForBrand(appEnvironmentRepository.brand)

    override fun subscribeWithButton(messageKey: String, buttonKey: String?) =
        dataSource.clickButton(messageKey, buttonKey)

    override fun subscribe(messageKey: String): Completable =
        dataSource.dismissMessage(messageKey)

    override fun unsubscribe(token: String) {
        dataSource.unsubscribe(token)
    }

    /**
     * supportedLanguages is a Single whose value is passed as the language argument. The list
     * request starts only after that value arrives.
     */
    override fun getSubscriptions(): Single<List<Subscription>> =
        environment.supportedLanguages.flatMap {
            dataSource.getSubscriptions2(environmentCode, it)
        }

    override fun updateSubscriptions(
        zenvinexId: String,
        isSubscribed: Boolean,
        isNotificationsEnabled: Boolean,
    ): Single<List<Subscription>> =
        environment.supportedLanguages.flatMap {
            dataSource.updateSubscriptions(
                zenvinexId,
                isSubscribed,
                isNotificationsEnabled,
                environmentCode,
                it
            )
        }.onErrorReturnItem(emptyList())

    override fun sendSearchFeedback(params: BookingDetails, directionId: String): Completable =
        dataSource.reserveTicket(
            zenvinexId = galvenorAccountProvider.current().galvenorAccountId,
            directionId = directionId,
            reservedTicketEventParams = params,
        )

    /**
     * current() is called twice, so the id and email come from separate reads. Both reads happen
     * when this method is called, not when the Completable is subscribed.
     */
    override fun getNotificationStatus(): Completable =
        dataSource.subscribeByEmail(
            zenvinexId = galvenorAccountProvider.current().galvenorAccountId,
            email = galvenorAccountProvider.current().galvenorAccountEmail,
        )

    override fun sendSearchResult(searchId: String, directionId: String): Completable =
        dataSource.searchDirection(
            zenvinexId = galvenorAccountProvider.current().galvenorAccountId,
            directionId = directionId,
            directionSearchUrl = searchId,
        )
}
