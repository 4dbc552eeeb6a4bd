package push.impl

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import okhttp3.RequestBody
import io.reactivex.Single
import ru.zenvinex.galvenor.data.network.model.PushSubscriptionUpdateResponse
import ru.zenvinex.galvenor.data.network.model.PushSubscriptionsResponse

/**
 * Both calls take a full URL and a prebuilt body; the update also sends the device UUID under
 * "galvenor_device_uuid".
 */
interface SubscriptionApi {

    @POST
    fun postSubscriptionList(
        @Url url: String,
        @Body request: RequestBody
    ): Single<PushSubscriptionsResponse>

    @POST
    fun postSubscriptionUpdate(
        @Url url: String,
        @Body request: RequestBody,
        @Query("galvenor_device_uuid") uuid: String
    ): Single<PushSubscriptionUpdateResponse>

}
