/*
 * Implements the imported repository interface, aliased as SubscriptionRepository, in two ways.
 * Listing and updating subscriptions go through the Retrofit SubscriptionApi: GalvenorPayloads
 * builds the body, the response is passed through handleStatus, and the result is mapped to
 * Subscription2. Event requests, clicks, dismissals and unsubscribes call into j_2.a_7 instead.
 * Event requests are wrapped in a Single whose handlers always emit a map, and
 * SuccessStatusChecker then turns any status other than "Success" into GalvenorApiException.
 */
package push.impl

import android.content.Context
import appinfo.AppInfo
import cloud.galvenor.mobile_sdk.models.GalvenorError
import com.google.gson.Gson
import net.selberex.HostConfig
import app.account.api.toJsonString
import n7.j_2
import norrovo.SubscriptionMapper
import norrovo.SubscriptionApi as SubscriptionRepository
import booking.model.BookingDetails
import booking.model.Subscription2
import ru.zenvinex.api_impl.tools.AppRequestBody
import ru.zenvinex.api_impl.tools.handleStatus
import ru.zenvinex.core.error.ApiException
import ru.zenvinex.core.main.utils.fromJsonToMap
import ru.zenvinex.galvenor.tools.GalvenorPayloads
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter

class SubscriptionRepositoryImpl(
    private val baseUrlProvider: HostConfig,
    private val networkService: SubscriptionApi,
    private val gson: Gson,
    private val context: Context,
    private val galvenorSubscriptionImplToApiMapper: SubscriptionMapper,
    private val appEnvironmentRepository: AppInfo,
) : SubscriptionRepository {

    /**
     * Nothing runs until the Completable is subscribed; the call then executes on an io thread,
     * and any exception it throws becomes the Completable's error.
     */
    override fun clickButton(messageUniqueKey: String, buttonUniqueKey: String?): Completable {
        return Completable.fromAction {
            j_2.a_7.T(
                context,
                messageUniqueKey,
                buttonUniqueKey,
            )

        }
            .subscribeOn(Schedulers.io())

    }

    /**
     * Deferred the same way as clickButton, so the call happens on an io thread only after
     * subscription.
     */
    override fun dismissMessage(messageUniqueKey: String): Completable {
        return Completable.fromAction {
            j_2.a_7.U(
                context,
                messageUniqueKey,
            )
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike the other members, this runs at once on the caller's thread, returns nothing, and
     * lets any exception reach the caller directly.
     */
    override fun unsubscribe(token: String) {
        j_2.a_7.e0(
            context,
            token
        )
    }

    /**
     * Completes only when the reply status is "Success"; any other reply fails with
     * GalvenorApiException.
     */
    override fun subscribeByEmail(zenvinexId: String, email: String): Completable {
        return requestWithoutResponse(
            request = GalvenorPayloads.buildCustomerIdentity(zenvinexId, email),
            operation = "AppLaunch"
        )
    }

    override fun getSubscriptions2(
        endpointId: String,
        deviceUUID: String,
    ): Single<List<Subscription2>> {
        // The device params are serialized to JSON and wrapped in AppRequestBody. handleStatus
        // runs before the mapping, and each subscription entry is converted by the mapper, keeping
        // the server's order.
        return networkService.postSubscriptionList(
            url = baseUrlProvider.provideUrl("galvenor/subscriptions/list.json"),
            request = GalvenorPayloads
                .buildDeviceParams(
                    endpointId,
                    deviceUUID
                )
                .toJsonString()
                .let(::AppRequestBody)
        )
            .handleStatus()
            .map {
                it.subscriptions.map { json -> galvenorSubscriptionImplToApiMapper(json) }
            }
    }

    override fun updateSubscriptions(
        zenvinexId: String,
        isMobilePush: Boolean,
        isSubscribed: Boolean,
        endpointId: String,
        deviceUUID: String,
    ): Single<List<Subscription2>> {
        // deviceUUID is sent twice, inside the JSON body and as the galvenor_device_uuid query. If
        // customerJson has no subscriptions list, the result is an empty list rather than an
        // error.
        return networkService.postSubscriptionUpdate(
            url = baseUrlProvider.provideUrl("galvenor/update_subscriptions.json"),
            request = GalvenorPayloads
                .buildSubscriptionUpdate(
                    zenvinexId,
                    isMobilePush,
                    isSubscribed,
                    endpointId,
                    deviceUUID,
                    appEnvironmentRepository.brand
                )
                .toJsonString()
                .let(::AppRequestBody),
            uuid = deviceUUID
        )
            .handleStatus()
            .map { response ->
                response.customerJson.subscriptions
                    ?.map { json -> galvenorSubscriptionImplToApiMapper(json) }.orEmpty()
            }
    }

    override fun reserveTicket(
        zenvinexId: String,
        directionId: String,
        reservedTicketEventParams: BookingDetails,
    ): Completable {
        // The operation depends only on whether zenvinexId is empty: "" selects the
        // non-authenticated name, while any other id, such as "42", selects operationReserve.
        return requestWithoutResponse(
            request = GalvenorPayloads.buildOrderEvent(
                zenvinexId,
                directionId,
                reservedTicketEventParams,
                appEnvironmentRepository.brand
            ),
            operation = if (zenvinexId.isEmpty()) operationNotAuth2 else operationReserve
        )
    }

    override fun searchDirection(zenvinexId: String, directionId: String, directionSearchUrl: String): Completable {
        return requestWithoutResponse(
            request = GalvenorPayloads.buildViewProductEvent(
                zenvinexId,
                directionId,
                directionSearchUrl
            ),
            operation = operationSearchDirection
        )
    }

    /**
     * doOnSuccess turns a throw from the checker into the stream's error. ignoreElement then drops
     * the map, so only completion or that error is left.
     */
    private fun Single<Map<String, String>>.checkSuccessStatus(): Completable {
        return doOnSuccess(SuccessStatusChecker).ignoreElement()
    }

    private object SuccessStatusChecker : Function1<Map<String, String>, Unit> {
        override fun invoke(status: Map<String, String>) {
            // A missing key, any other value, or the empty map from an SDK error all throw
            // GalvenorApiException.
            if (status["status"] != "Success") {
                throw ApiException.GalvenorApiException()
            }
        }
    }

    /**
     * Single.create passes the same emitter to both handlers, so whichever handler C invokes
     * delivers the result. If neither handler is ever invoked, the Completable never terminates.
     */
    private fun requestWithoutResponse(request: Map<String, Any>, operation: String): Completable {
        return Single.create<Map<String, String>> {
            j_2.a_7.C(
                context,
                operation,
                gson.toJson(request),
                SuccessResponseHandler(emitter = it),
                ErrorResponseHandler(emitter = it)
            )
        }
            .checkSuccessStatus()

    }

    private class SuccessResponseHandler(private val emitter: SingleEmitter<Map<String, String>>) : Function1<String, Unit> {
        override fun invoke(it: String) {
            // The response text is parsed into a String map, which SuccessStatusChecker then
            // checks for its "status" entry.
            emitter.onSuccess(it.fromJsonToMap())
        }
    }

    // An SDK error is emitted as an empty map, which then fails the status check.
    private class ErrorResponseHandler(private val emitter: SingleEmitter<Map<String, String>>) : Function1<GalvenorError, Unit> {
        override fun invoke(it: GalvenorError) {
            emitter.onSuccess(emptyMap())
        }
    }

    /**
     * Operation names passed to C: reserveTicket chooses between the first two, and
     * searchDirection uses the third.
     */
    private companion object {
        const val operationReserve = "customerReservedTicketMobile"
        const val operationNotAuth2 = "customerReservedTicketMobileNonAuthenticated"
        const val operationSearchDirection = "customerSearchDirectionMobile"
    }
}
