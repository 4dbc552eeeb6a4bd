/*
 * Keeps the cart of the active order in a CartStore and keeps it in step with the order API. Each
 * token from the token provider triggers a fetch of the order, which is mapped, filtered by the
 * whitelist and written into the cache at an initial generation. Callers read the cache through
 * loadResult, observeResults and currentState. They submit the cached cart through publishCart,
 * which passes it through cartRelay into submitCart. A submission removes and adds items in
 * parallel and then stores the cart again at the next generation.
 */
package cyrovia.products

import app.analytics8.AppLogger
import app.analytics8.log
import app.filter.whitelist.WhitelistFilter
import cyrovia.network.GetOrderResponse
import cyrovia.network.GetOrderRequest2
import cyrovia.network.AddItemsRequest
import cyrovia.network.AddItemsResponse
import cyrovia.network.OrderApi
import cyrovia.network.RemoveItemsRequest
import cyrovia.network.RemoveItemsResponse
import ancillary4.ProductOffer
import app.vallerix.CyroviaApiClient
import app.order.Order
import app.state2.Maybe as StateMaybe
import cart.Cart
import cart.PendingCart as CartImpl
import kr.synorio.OrderMapper
import order.results.AncOrderTokenProvider
import order.results.SearchResultsStore
import search.executor.SearchExecutor
import ru.zenvinex.common.network.throwError
import ru.zenvinex.core.main.model.AncOrderToken
import aggregate.AggregateRoot
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject

/**
 * Репозиторий корзины
 *
 * @param bookingApi API бронирования
 */
internal class CartRepository(
    private val appLogger: AppLogger,
    private val bookingApi: OrderApi,
    ancOrderTokenProvider: AncOrderTokenProvider,
    private val productFilterService: WhitelistFilter,
    private val orderMapper: OrderMapper,
    private val cartCache: CartStore,
) : SearchResultsStore {

    /**
     * Each instance built through this constructor gets a fresh empty CartStore and takes its
     * OrderApi from the client.
     */
    constructor(
        appLogger: AppLogger,
        apiHolder: CyroviaApiClient,
        activeOrderToken: AncOrderTokenProvider,
        productFilterService: WhitelistFilter,
        mapOrder: OrderMapper,
    ) : this(
        appLogger = appLogger,
        bookingApi = apiHolder.api,
        ancOrderTokenProvider = activeOrderToken,
        productFilterService = productFilterService,
        orderMapper = mapOrder,
        cartCache = CartStore(),
    )

    /**
     * replay(1) with refCount keeps a single upstream subscription while anyone listens and hands
     * the latest token to a late subscriber.
     */
    private val activeOrderToken: Observable<AncOrderToken> = ancOrderTokenProvider
        .observeOrderToken()
        .replay(1)
        .refCount()

    /**
     * Submissions run through this executor, which calls submitCart for each cart; errors it
     * reports are only logged.
     */
    private val cartRelay = SearchExecutor<CartImpl, Result<Unit>>(
        requestExecutor = this::submitCart,
        onRequestError = { appLogger.log(it) },
        waitForRequestCompletion = true
    )
    /**
     * Каждое событие заново запрашивает заказ.
     */
    private val cartSubject = PublishSubject.create<Unit>()

    /**
     * При освобождении освобождает cartRelay.
     */
    private val cartState = CompositeDisposable(
        Disposables.fromAction(cartRelay::dispose)
    )

    /**
     * switchMapCompletable drops the load for the previous token as soon as a new token arrives,
     * so only the newest order fills the cache.
     */
    init {
        activeOrderToken
            .switchMapCompletable { loadCartForOrder(it) }
            .subscribe()
    }

    private val cartMapper = object {
        // Builds a cart at the initial generation from a fetched order; products rejected by the
        // whitelist are dropped, so an order with three items, one of them not allowed, gives a
        // cart with two.
        fun fromOrder(order: Order): CartImpl {
            val oToken = order.entityId
            val generation = AggregateRoot.Generation.initial()
            val searchRequestId = order.currency

            val productOffers = order.items
                .map { it.product }
                .filter { productFilterService.isAllowed(it) }

            return CartImpl((oToken), generation, productOffers, searchRequestId)
        }

        // Keeps id and currency, advances the generation and takes the cart's effectiveItems as
        // the new presentItems, giving the state after a submit has gone through.
        fun withNextGeneration(cart: CartImpl): CartImpl {
            val orderToken = cart.entityId
            val generation = cart.generation.next()
            val searchRequestId = cart.currency
            val products = cart.effectiveItems

            return CartImpl(
                id = orderToken,
                generation = generation,
                presentItems = products,
                currency = searchRequestId
            )
        }
    }

    private fun loadCartForOrder(oToken: AncOrderToken): Completable {
        // Each fetched order replaces the cached cart as a whole.
        val handleOrder = Consumer<GetOrderResponse.OrderResult> { response ->
            val order = orderMapper.mapOrder(response.order)
            val cart = cartMapper.fromOrder(order)

            cartCache.replaceCart(cart)
        }

        // startWith makes the first fetch run at once, and every later cartSubject event starts a
        // new fetch; switchMapSingle drops a fetch still in flight, and the cache for the token is
        // cleared each time a fetch is subscribed.
        return cartSubject
            .startWith(Unit)
            .switchMapSingle { fetchOrderTokenResult(oToken).doOnSubscribe { cartCache.clear(oToken.value) } }
            .doOnNext(handleOrder)
            .doOnError { error ->
                cartCache.startOrder(oToken.value)
                // On a failed fetch the order is started again in the cache and the error is
                // logged; onErrorComplete below then ends this load without an error, so the token
                // subscription made in init stays alive.
                appLogger.log(error)
            }
            .doOnSubscribe {
                // startOrder runs before the first fetch is subscribed, which then clears the same
                // token's entry.
                cartCache.startOrder(oToken.value)
            }
            .ignoreElements()
            .onErrorComplete()
    }

    private fun addProducts(orderToken: AncOrderToken, productsToAdd: Collection<ProductOffer>): Maybe<AddItemsResponse> {
        // An empty collection makes no network call; the empty Maybe completes at once after
        // ignoreElement.
        return if (productsToAdd.isEmpty()) {
            Maybe.empty()
        } else {
            val body = AddItemsRequest(
                orderToken = orderToken.value,
                products = productsToAdd,
            )

            // A response of type AddItemsOutcome is passed to throwError in doOnSuccess, which
            // turns it into an error for the submission.
            bookingApi
                .addItems(body)
                .doOnSuccess { (it as? AddItemsResponse.AddItemsOutcome)?.throwError() }
                .toMaybe()
        }
    }

    /**
     * Reads the order; a GetOrderOutcome goes through throwError, so only an OrderResult reaches
     * subscribers.
     */
    private fun fetchOrderTokenResult(
        ancToken: AncOrderToken,
    ): Single<GetOrderResponse.OrderResult> =
        bookingApi
            .fetchOrder(GetOrderRequest2(ancToken.value))
            .map { response ->
                when (response) {
                    is GetOrderResponse.GetOrderOutcome -> {
                        response.throwError()
                    }

                    is GetOrderResponse.OrderResult -> response
                }
            }

    private fun removeProducts(
        orderToken: AncOrderToken,
        products: Set<ProductOffer>,
    ): Maybe<RemoveItemsResponse> {
        return if (products.isEmpty()) {
            Maybe.empty()
        } else {
            // Removal needs order items, not products, so the current order is fetched first to
            // find the items that hold the requested products.
            bookingApi
                .fetchOrder(GetOrderRequest2(orderToken.value))
                .map { response ->
                    when (response) {
                        is GetOrderResponse.GetOrderOutcome -> {
                            response.throwError()
                        }

                        is GetOrderResponse.OrderResult -> {
                            orderMapper.mapOrder(response.order).items
                        }
                    }
                }
                .flatMap { presentItems ->
                    // Keep only the order items whose product is to be removed.
                    val presentProducts = presentItems.filter { products.contains(it.product) }

                    // If none of the products is in the order, removeItems is still called, with
                    // an empty list.
                    bookingApi.removeItems(
                        RemoveItemsRequest(
                            orderToken = orderToken.value,
                            orderItems = presentProducts,
                        )
                    )
                }
                .doOnSuccess { (it as? RemoveItemsResponse.RemoveItemsOutcome)?.throwError() }
                .toMaybe()
        }
    }

    /**
     * Изменение выбранных товаров. Ошибка возвращается в виде Result.failure.
     */
    private fun submitCart(
        cartToSubmit: CartImpl,
    ): Single<Result<Unit>> {
        // defer builds the chain on each subscription, so hasPendingChanges is read when the relay
        // runs it; errors become Result.failure, so this Single itself succeeds.
        return Completable
            .defer { buildSubmitCompletable(cartToSubmit) }
            .toSingleDefault(Result.success(Unit))
            .onErrorReturn { Result.failure(it) }
    }

    private fun buildSubmitCompletable(cartToSubmit: CartImpl): Completable {
        // Without pending changes nothing is sent, and the cache and its generation stay as they
        // are.
        if (!cartToSubmit.hasPendingChanges()) {
            return Completable.complete()
        }

        val orderToken = cartToSubmit.entityId

        val removeProductsCompletable = removeProducts(orderToken, cartToSubmit.removedItems)
            .ignoreElement()

        val addProductsCompletable = addProducts(orderToken, cartToSubmit.pendingItems)
            .ignoreElement()

        // mergeArray runs the two network calls at once and the cache update waits for both;
        // the first error fails the merge and disposes the rest.
        val updateCacheCompletable = Completable
            .fromAction { saveSubmittedCart(cartToSubmit) }

        // Удаление и добавление выполняются параллельно, затем сохраняется корзина.
        return Completable
            .mergeArray(
                removeProductsCompletable,
                addProductsCompletable,
            )
            .andThen(updateCacheCompletable)
            .doOnError { appLogger.log(it) }
    }

    /**
     * The cart is stored with its generation advanced by one.
     */
    private fun saveSubmittedCart(cart: CartImpl) {
        val stored = cartMapper.withNextGeneration(cart)
        cartCache.updateCart(stored)
    }

    private fun buildActiveCartCompletable(): Completable {
        // Fails with IllegalStateException when the cache holds no cart.
        val cart = cartCache.getSnapshot().getOrNull()
            ?: return Completable.error(IllegalStateException("Нет активной корзины"))

        // getOrThrow turns a Result.failure from submitCart back into an error of this
        // Completable.
        return cartRelay.execute(cart)
            .doOnSuccess { it.getOrThrow() }
            .ignoreElement()
    }

    /**
     * Waits for the first Present and skips empty states; fails if the stream completes first.
     */
    override fun loadResult(): Single<out Cart?> {
        return cartCache
            .stream
            .ofType<StateMaybe.Present<Cart>>()
            .map { it.value }
            .firstOrError()
    }

    /**
     * defer reads the snapshot when the Completable is subscribed, not when publishCart is called.
     */
    override fun publishCart(): Completable {
        return Completable.defer { buildActiveCartCompletable() }
    }

    /**
     * Runs the same submission as publishCart.
     */
    override fun clearResults(): Completable = publishCart()

    override fun observeResults(): Observable<out StateMaybe<Cart>> {
        return cartCache.stream
    }

    override fun currentState(): StateMaybe<Cart> {
        return cartCache.getSnapshot()
    }

    override fun storeResult(cart: Cart) {
        // Only PendingCart instances are accepted; any other Cart makes check throw
        // IllegalStateException.
        check(cart is CartImpl) { "Передан неизвестный тип корзины" }

        // Stored carts go through updateCart, while carts built from a fetched order go through
        // replaceCart.
        cartCache.updateCart(cart)
    }

}
