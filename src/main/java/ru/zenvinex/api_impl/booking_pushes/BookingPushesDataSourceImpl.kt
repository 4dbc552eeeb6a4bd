/*
 * Implements PushTokenService by building request bodies and sending them through BookingPushesApi
 * to URLs that HostConfig resolves from fixed relative paths. Each method resolves the URL, builds
 * the request, sends the call and passes the response through handleStatus. ignoreElement then
 * drops the response value, so callers only see completion or an error.
 */
package ru.zenvinex.api_impl.booking_pushes

import app.account.api2.PushTokenService
import appinfo.AppInfo
import net.selberex.HostConfig
import ru.zenvinex.api_impl.booking_pushes.model.RegisterPushTokenRequest
import ru.zenvinex.api_impl.booking_pushes.model.UnregisterPushTokenRequest
import ru.zenvinex.api_impl.tools.handleStatus
import io.reactivex.Completable

class BookingPushesDataSourceImpl(
    private val bookingPushesApi: BookingPushesApi,
    private val baseUrlProvider: HostConfig,
    private val appEnvironmentRepository: AppInfo,
) : PushTokenService {

    /**
     * The URL and brand domain are read when this method runs, not on subscription. The
     * notification token becomes the Fcm registration id.
     */
    override fun registerPushToken(authToken: String, notificationToken: String): Completable =
        baseUrlProvider
            .provideUrl(REGISTER_PUSH_TOKEN_PATH)
            .let { baseUrl ->
                RegisterPushTokenRequest(
                    authToken = authToken,
                    fcm = RegisterPushTokenRequest.Fcm(notificationToken),
                    domain = appEnvironmentRepository.brand.url
                )
                    .let { bookingPushesApi.registerPushToken(baseUrl, it) }
                    .handleStatus()
            }
            .ignoreElement()

    /**
     * Unlike registration, this sends no domain, only the auth token and the Fcm registration id.
     */
    override fun unregisterPushToken(authToken: String, notificationToken: String): Completable =
        baseUrlProvider
            .provideUrl(UNREGISTER_PUSH_TOKEN_PATH)
            .let { baseUrl ->
                UnregisterPushTokenRequest(
                    authToken = authToken,
                    fcm = UnregisterPushTokenRequest.Fcm(notificationToken)
                )
                    .let { bookingPushesApi.unregisterPushToken(baseUrl, it) }
                    .handleStatus()
            }
            .ignoreElement()

}
