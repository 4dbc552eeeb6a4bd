/*
 * Implements the ancillary data source on top of CyroviaApi. Each method builds a request body,
 * resolves its endpoint path through HostConfig, sends the request, checks the status with
 * handleStatus and converts the RxJava 2 result to RxJava 3 with rx3. Most methods also map the
 * response through one of the injected mappers. Product loading first fetches the available groups
 * and then sends one products request per matching product group, merging the results. Item
 * removal and purchase add their own checks on the response, turning unsuccessful entries into
 * errors. The class keeps no mutable fields, so each call builds an independent chain.
 */
package cyrovia

import ancillary.AncillaryProduct
import app.ancillary2.AncillaryDataSource
import ancillary5.AncillaryOrder
import ancillary5.AncillaryType
import ancillary5.OrderItem
import net.selberex.HostConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.account.api.toJsonString
import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.api_impl.tools.AppRequestBody
import ru.zenvinex.api_impl.tools.handleStatus
import ru.zenvinex.core.error.CyroviaException
import ru.zenvinex.core.error.ApiException
import ru.zenvinex.core.main.utils.retryWithDelay
import ru.zenvinex.feature_cyrovia.data.network.model.CreateOrderRequest
import ru.zenvinex.feature_cyrovia.data.network.model.GetGroupsRequest
import ru.zenvinex.feature_cyrovia.data.network.model.GetOrderListRequest
import ru.zenvinex.feature_cyrovia.data.network.model.GetOrderRequest
import ru.zenvinex.feature_cyrovia.data.network.model.GetProductsRequest
import io.reactivex.schedulers.Schedulers

/**
 * Ancillary repository
 */
internal class CyroviaRepositoryImpl(
    private val cyroviaApi: CyroviaApi,
    private val baseUrlProvider: HostConfig,
    private val orderMapper: AncillaryOrderMapper,
    private val productMapper: AncProductMapper,
    private val orderItemMapper: OrderItemMapper,
) : AncillaryDataSource {

    /**
     * Create an order
     */
    override fun loadCurrentOrder(bookingToken: String): Single<AncillaryOrder> {
        // The booking token is the only input; the created order is returned through orderMapper.
        val requestBody = CreateOrderRequest(bookingToken = bookingToken)
        val url = baseUrlProvider.provideUrl("cyrovia/order/create.json")
        val service = cyroviaApi.createOrder(url = url, request = requestBody).handleStatus()

        return service.map(orderMapper::invoke).rx3()
    }

    /**
     * Get products from order
     *
     * @param ancOrderToken  The order token (not booking token)
     */
    override fun loadOrderProducts(ancOrderToken: String): Single<List<AncillaryProduct>> {
        // The groups lookup and the products lookup below use different endpoints but the same
        // order token.
        val availableGroupsUrl = baseUrlProvider.provideUrl("cyrovia/available_groups.json")

        val body = GetGroupsRequest(orderToken = ancOrderToken)

        val availableGroups = cyroviaApi
            .getGroups(url = availableGroupsUrl, request = body)
            .handleStatus()
            .map { response -> response.availableGroups.mapTo(LinkedHashSet()) { it.group } }
            // Falls back to all known groups when the available ones cannot be loaded
            .onErrorReturn { AncillaryType.entries.mapTo(LinkedHashSet()) { it.type } }

        // One request per product group that has at least one available group
        val getProductsRequests = availableGroups.map {
            // Each entry of productGroups is intersected with the available set, and empty results
            // are dropped. For example, available {A, B} and productGroups [{A, C}, {D}] give one
            // request with groups [A]. Because the error fallback supplies every AncillaryType, a
            // failed lookup still yields a request for each non-empty group.
            productGroups
                .map { group -> group.intersect(it) }
                .filter { group -> group.isNotEmpty() }
                .map { group ->
                    GetProductsRequest(
                        orderToken = ancOrderToken,
                        groups = group.toList(),
                    )
                }
        }

        val getProductsUrl = baseUrlProvider.provideUrl("cyrovia/products.json")

        // Each request observes on the computation scheduler. retryWithDelay is given a predicate
        // that matches only OffersNotFormedException. mapNotNull drops products the mapper returns
        // null for. Any remaining error becomes an empty list, so one failing group cannot fail
        // the whole load.
        val productsSingles = getProductsRequests.map { requests ->
            requests.map { getProductsRequest ->
                cyroviaApi
                    .getProducts(url = getProductsUrl, request = getProductsRequest)
                    .observeOn(Schedulers.computation())
                    .handleStatus()
                    .retryWithDelay(isErrorMatched = { it is ApiException.OffersNotFormedException })
                    .map { resp -> resp.products.mapNotNull(productMapper::invoke) }
                    .onErrorReturn { emptyList() }
            }
        }

        // merge runs all requests at once, so products are concatenated in completion order, not
        // group order. With no requests, reduce emits its empty seed list.
        return productsSingles.flatMap { singles ->
            io.reactivex.Single.merge(singles)
                .reduce(mutableListOf<AncillaryProduct>()) { all, products -> all.apply { all += products } }
        }.rx3()
    }

    override fun loadOrders(bookingToken: String): Single<List<AncillaryOrder>> {
        // Orders are listed by booking token, unlike the other order calls, which take the order
        // token.
        val url = baseUrlProvider.provideUrl("cyrovia/orders.json")

        val body = GetOrderListRequest(bookingToken = bookingToken)

        return cyroviaApi.getOrderList(url = url, request = body)
            .handleStatus()
            .map { response -> response.orders.map(orderMapper::invoke) }.rx3()
    }

    /**
     * Get an order
     */
    override fun loadOrder(ancOrderToken: String): Single<AncillaryOrder> {
        // The order token is passed positionally to GetOrderRequest.
        val requestBody = GetOrderRequest(ancOrderToken)

        val loadOrderUrl = baseUrlProvider.provideUrl("cyrovia/order/get.json")

        return cyroviaApi.getOrder(loadOrderUrl, requestBody)
            .handleStatus()
            .map(orderMapper::invoke).rx3()
    }

    /**
     * Removes the given items from the order
     *
     * @param ancOrderToken  The order token (not booking token)
     */
    override fun loadOrderItems(
        ancOrderToken: String,
        ancOrderItemTokens: List<String>
    ): Single<List<OrderItem>> {
        // The body is a plain map serialized to JSON, so the item tokens go out as a JSON array
        // under PARAM_ORDER_ITEM_TOKENS.
        val params = mapOf(
            PARAM_ORDER_TOKEN to ancOrderToken,
            PARAM_ORDER_ITEM_TOKENS to ancOrderItemTokens,
        )

        val jsonString = params.toJsonString()

        val url = baseUrlProvider.provideUrl("cyrovia/order/remove_items.json")

        // The factory is obtained once, before the request, and is applied to the first
        // unsuccessful item.
        val errorFactory = getRemoveItemsError()

        return cyroviaApi.getOrderItems(
            url = url,
            request = AppRequestBody(jsonString),
        )
            .handleStatus()
            .doOnSuccess { response ->
                // The first item that was not processed successfully fails the whole call
                response.orderItems.firstOrNull { it.status != "success" }?.let {
                    // A throw inside doOnSuccess reaches the subscriber as onError, so the mapping
                    // below never runs. Any status other than the exact string "success" triggers
                    // it.
                    throw errorFactory(it)
                }
            }
            .map { response -> response.orderItems.mapNotNull(orderItemMapper::invoke) }.rx3()
    }

    /**
     * The JSON body carries the order token, the payment info and the chosen products. An auth
     * token is added only when one is given.
     */
    override fun purchase(
        authToken: String?,
        orderToken: String,
        payment: BasePaymentInfoJson,
        products: List<AncillaryProduct>
    ): Completable {
        return mutableMapOf<String, Any>(
            PARAM_ORDER_TOKEN to orderToken,
            PARAM_PAYMENT to payment,
            "products" to products.map {
                // Each product is sent by its token value, with an always-empty data object.
                mapOf("token" to it.token.value, "data" to emptyMap<String, Any>())
            },
        ).apply {
            // A null auth token leaves the key out entirely rather than sending null.
            authToken?.let { put(key = "auth_token", value = it) }
        }.toJsonString().let { jsonString ->
            /* Besides the status check of `handleStatus`, the response carries a `payment`
             * object whose own `isSuccess` flag may be false; that case fails the call too.
             * `ignoreElement()` drops the success payload. */
            cyroviaApi
                .getPayment(
                    url = baseUrlProvider.provideUrl("cyrovia/order/click_to_buy.json"),
                    request = AppRequestBody(jsonString),
                )
                .handleStatus()
                .doOnSuccess { response ->
                    if (!response.payment.isSuccess()) {
                        // An unsuccessful payment flag is reported as NotAuthorizedException and
                        // surfaces as the Completable's error.
                        throw CyroviaException.NotAuthorizedException()
                    }
                }
                .rx3().ignoreElement()
        }
    }

    /** CyroviaApi answers through the app's RxJava 2 client; the data source hands RxJava 3 on. */
    private fun <T : Any> io.reactivex.Single<out T>.rx3(): Single<T> = Single.fromPublisher(toFlowable())

    /**
     * The keys are shared by the JSON bodies of loadOrderItems and purchase.
     */
    private companion object {
        private const val PARAM_ORDER_TOKEN = "order_token"
        private const val PARAM_ORDER_ITEM_TOKENS = "order_item_tokens"
        private const val PARAM_PAYMENT = "payment"
    }
}
