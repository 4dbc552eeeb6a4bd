package push.impl

import am.a_2
import am.o_2
import am.t_2
import am.y_2
import gk.c0_2
import io.reactivex.Single
import ru.zenvinex.galvenor.data.network.model.PushSubscriptionUpdateResponse
import ru.zenvinex.galvenor.data.network.model.PushSubscriptionsResponse

/**
 * Both calls take a full URL and a prebuilt body; the update also sends the device UUID under
 * "galvenor_device_uuid".
 */
interface SubscriptionApi {

    @o_2
    fun postSubscriptionList(
        @y_2 url: String,
        @a_2 request: c0_2
    ): Single<PushSubscriptionsResponse>

    @o_2
    fun postSubscriptionUpdate(
        @y_2 url: String,
        @a_2 request: c0_2,
        @t_2("galvenor_device_uuid") uuid: String
    ): Single<PushSubscriptionUpdateResponse>

}
