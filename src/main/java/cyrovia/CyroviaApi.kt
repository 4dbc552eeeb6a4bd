/*
 * Retrofit interface for the cyrovia ancillary service. Every call is a POST whose URL is given
 * per call through @Url, and each returns an RxJava Single of the parsed response. The companion
 * holds relative path constants; Retrofit resolves a relative @Url value against the base URL it
 * was built with.
 */
package cyrovia

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import okhttp3.RequestBody
import io.reactivex.Single
import ru.zenvinex.feature_cyrovia.data.network.model.AncillaryOrderItemsJsonResponse
import ru.zenvinex.feature_cyrovia.data.network.model.AncillaryOrderJsonResponse
import ru.zenvinex.feature_cyrovia.data.network.model.AncillaryOrderListJsonResponse
import ru.zenvinex.feature_cyrovia.data.network.model.AncillaryPaymentJsonResponse
import ru.zenvinex.feature_cyrovia.data.network.model.AncillaryProductsJsonResponse
import ru.zenvinex.feature_cyrovia.data.network.model.CreateOrderRequest
import ru.zenvinex.feature_cyrovia.data.network.model.GetGroupsJsonResponse
import ru.zenvinex.feature_cyrovia.data.network.model.GetGroupsRequest
import ru.zenvinex.feature_cyrovia.data.network.model.GetOrderListRequest
import ru.zenvinex.feature_cyrovia.data.network.model.GetOrderRequest
import ru.zenvinex.feature_cyrovia.data.network.model.GetProductsRequest

interface CyroviaApi {

    /**
     * Typed request bodies like GetProductsRequest are serialized by whatever converter the
     * Retrofit instance is configured with. The Single emits one parsed response, or an error on
     * an HTTP or parsing failure.
     */
    @POST
    fun getProducts(
        @Url url: String,
        @Body request: GetProductsRequest
    ): Single<AncillaryProductsJsonResponse>

    /**
     * Takes the same request type as getPayment, so changing RequestBody changes both calls.
     */
    @POST
    fun getOrderItems(@Url url: String, @Body request: RequestBody): Single<AncillaryOrderItemsJsonResponse>

    /**
     * createOrder and getOrder both parse into AncillaryOrderJsonResponse, so a change to that
     * model affects both calls.
     */
    @POST
    fun createOrder(@Url url: String, @Body request: CreateOrderRequest): Single<AncillaryOrderJsonResponse>

    @POST
    fun getOrder(@Url url: String, @Body request: GetOrderRequest): Single<AncillaryOrderJsonResponse>

    @POST
    fun getGroups(@Url url: String, @Body request: GetGroupsRequest): Single<GetGroupsJsonResponse>

    /**
     * Returns the list form of orders, unlike getOrder, which returns a single
     * AncillaryOrderJsonResponse.
     */
    @POST
    fun getOrderList(@Url url: String, @Body request: GetOrderListRequest): Single<AncillaryOrderListJsonResponse>

    /**
     * A raw RequestBody is sent as-is without passing through the converter, so the caller must
     * build and encode the body, including its media type.
     */
    @POST
    fun getPayment(@Url url: String, @Body request: RequestBody): Single<AncillaryPaymentJsonResponse>

    companion object {
        // All paths are relative, with no leading slash, and name .json endpoints under
        // cyrovia/.
        internal const val GET_PRODUCTS_PATH = "cyrovia/products.json"
        // Because these paths have no leading slash, they are appended to the base URL's path; a
        // base URL without a trailing slash loses its last segment during resolution.
        internal const val CREATE_ORDER_PATH = "cyrovia/order/create.json"
        // GET_ORDER_PATH (one order) and GET_ORDERS_PATH (the list) differ by one letter, so check
        // which one a call uses.
        internal const val GET_ORDER_PATH = "cyrovia/order/get.json"
        internal const val GET_GROUPS_PATH = "cyrovia/available_groups.json"
        internal const val PURCHASE_PATH = "cyrovia/order/click_to_buy.json"
        // Unlike the other paths, which are internal to the module, this one is public.
        const val GET_ORDERS_PATH = "cyrovia/orders.json"
        internal const val ADD_PRODUCTS_TO_ORDER_PATH = "cyrovia/order/add_items.json"
        internal const val REMOVE_PRODUCTS_FROM_ORDER_PATH = "cyrovia/order/remove_items.json"
    }

}
