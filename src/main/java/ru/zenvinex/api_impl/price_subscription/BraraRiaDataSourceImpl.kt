/*
 * Implements the price-subscription service by forwarding each call to BraraRiaApi with a URL
 * built by HostConfig from a fixed path segment. Add and delete pass the caller's request through
 * unchanged. Get-all builds its own request from the subscriber type and value:
 * SubscriberCreateAllPriceSubscriptionsRequest goes inside CreateAllPriceSubscriptionsRequest,
 * which goes inside BraraRia.BaseRequest. The class keeps no state besides its two injected
 * collaborators.
 */
package ru.zenvinex.api_impl.price_subscription

import net.selberex.HostConfig
import io.reactivex.Single
import app.account.api2.BraraRiaService
import ru.zenvinex.api.account.model.price_subscription.BraraRia
import ru.zenvinex.api_impl.price_subscription.model.CreateAllPriceSubscriptionsRequest
import ru.zenvinex.api_impl.price_subscription.model.SubscriberCreateAllPriceSubscriptionsRequest

/**
 * These path segments are passed to HostConfig.provideUrl, and that method decides how each one
 * joins the base URL.
 */
private const val ADD_PRICE_SUBSCRIPTION_PATH = "add"
private const val DELETE_PRICE_SUBSCRIPTION_PATH = "delete"
private const val GET_ALL_PRICE_SUBSCRIPTION_PATH = "get"

/**
 * Implements BraraRiaService over BraraRiaApi, asking baseUrlProvider for the
 * endpoint URL on every call rather than once.
 */
class BraraRiaDataSourceImpl(
    private val networkService: BraraRiaApi,
    private val baseUrlProvider: HostConfig,
) : BraraRiaService {

    override fun addBraraRia(
        request: BraraRia.BaseRequest<BraraRia.AddRequest>,
    ): Single<BraraRia.BaseResponse<BraraRia.AddResponse>> =
        networkService.addBraraRia(
            baseUrlProvider.provideUrl(ADD_PRICE_SUBSCRIPTION_PATH),
            request
        )

    override fun deleteBraraRia(
        request: BraraRia.BaseRequest<BraraRia.DeleteRequest>,
    ): Single<BraraRia.BaseResponse<Any?>> =
        networkService.deleteBraraRia(
            baseUrlProvider.provideUrl(DELETE_PRICE_SUBSCRIPTION_PATH),
            request
        )

    /**
     * Builds the nested body here, so callers pass only the two subscriber strings, which go into
     * it unchecked, including empty values.
     */
    override fun getAllBraraRia(
        subscriberType: String,
        subscriberValue: String
    ): Single<BraraRia.BaseResponse<BraraRia.GetAllResponse>> =
        networkService.getAllBraraRia(
            baseUrlProvider.provideUrl(GET_ALL_PRICE_SUBSCRIPTION_PATH),
            BraraRia.BaseRequest(
                CreateAllPriceSubscriptionsRequest(
                    SubscriberCreateAllPriceSubscriptionsRequest(
                        subscriberType = subscriberType,
                        subscriberValue = subscriberValue,
                    )
                )
            )
        )
}
