/*
 * Loads product offers for the active order, one batch of categories at a time, and keeps their
 * states in a category store that callers read from. getByCategory picks which categories need
 * loading and pushes them into a subject. The init pipeline turns each push into an API load for
 * the current order token, and the load writes its result back into the store. Reads never call
 * the API directly: both getByCategory and observeProducts wait on the store's update stream. A
 * new token resets the store, and switchMapCompletable disposes loads still running for the old
 * token.
 */
package ru.zenvinex.cyrovia.data.cart

import cyrovia.network.OrderApi
import cyrovia.network.ProductsRequest
import cyrovia.network.ProductsResponse
import cyrovia.network.OffersNotFormedError
import ancillary4.ProductOffer
import ancillary4.ProductType
import app.vallerix.CyroviaApiClient
import app.filter.whitelist.WhitelistFilter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import order.results.AncOrderTokenProvider
import order.results.ProductCollectionHolder
import order.results.ProductCollectionHolder.EmptyProducts
import order.results.ProductCollectionHolder.ListProducts as LoadedProducts
import order.results.ProductCollectionHolder.NoProducts
import order.results.ProductSearchApi
import cyrovia.products.CategoryStateStore
import cyrovia.products.OfferMapper
import cyrovia.products.CategoryStateStore.CategoryState.HiddenState
import cyrovia.products.CategoryStateStore.CategoryState.IdleState
import cyrovia.products.CategoryStateStore.CategoryState.ProductsState
import ru.zenvinex.common.network.JsonResponseException
import ru.zenvinex.common.network.throwError
import app.analytics8.AppLogger
import app.analytics8.log
import ru.zenvinex.core.main.model.AncOrderToken
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.core.main.utils.retryWithDelay

class ProductsRepositoryImpl internal constructor(
  private val appLogger: AppLogger,
  private val bookingApi: OrderApi,
  ancTokenProvider: AncOrderTokenProvider,
  private val productFilterService: WhitelistFilter,
  private val mapProducts: OfferMapper,
  private val cache: CategoryStateStore,
) : ProductSearchApi {

   /**
    * Takes the API from the client and builds a new, empty CategoryStateStore for this instance.
    */
   constructor(
     appLogger: AppLogger,
     apiHolder: CyroviaApiClient,
     activeOrderToken: AncOrderTokenProvider,
     mapProducts: OfferMapper,
     productFilterService: WhitelistFilter,
   ) : this(
     appLogger = appLogger,
     bookingApi = apiHolder.api,
     ancTokenProvider = activeOrderToken,
     productFilterService = productFilterService,
     mapProducts = mapProducts,
     cache = CategoryStateStore(),
   )

  /**
   * Has no replay, so categories pushed before any order token has been emitted reach no
   * subscriber and are not loaded.
   */
  private val categoriesSubject = PublishSubject.create<Collection<ProductType>>()

  init {
    // Each token subscribes to the subject again and resets the store first. flatMap lets loads
    // for separate batches run at the same time.
    ancTokenProvider
      .observeOrderToken()
      .switchMapCompletable { token ->
        categoriesSubject
          .doOnSubscribe { cache.reset() }
          .flatMap { categories ->
            loadProducts(token, categories).toObservable<Unit>()
          }
          .ignoreElements()
      }
      .subscribe()
  }

  /**
   * Store order for a batch: setNone when subscribed, then the mapped products on success, or an
   * empty list on error or dispose. Errors are logged and swallowed, so the outer stream keeps
   * running.
   */
  private fun loadProducts(
    token: AncOrderToken,
    categories: Collection<ProductType>,
  ): Completable {
    // retryWithDelay repeats the request only while the server answers with OffersNotFormedError;
    // any other error ends the load.
    return bookingApi
      .fetchProducts(
        request = ProductsRequest(
          orderToken = token.value,
          groups = categories.toList(),
        )
      )
      .subscribeOn(Schedulers.io())
      .map {
        // An error outcome is thrown through throwError. A result is mapped to offers and kept
        // only where the whitelist allows it.
        when (it) {
          is ProductsResponse.ProductsOutcome -> it.throwError()
          is ProductsResponse.ProductsResult -> mapProducts.mapProducts(it.products)
            .filter(productFilterService::isAllowed)
        }
      }
      .retryWithDelay(
        isErrorMatched = {
          (it is JsonResponseException) && (it.responseError is OffersNotFormedError)
        }
      )
      .doOnError { cache.setProducts(categories, listOf()) }
      .doOnDispose { cache.setProducts(categories, listOf()) }
      .doOnSuccess { cache.setProducts(categories, it) }
      .doOnSubscribe { cache.setNone(categories) }
      .ignoreElement()
      .doOnError(appLogger::log)
      .onErrorComplete()
  }

  override fun getByCategory(
    categories: Collection<ProductType>,
    invalidateCache: Boolean,
  ): Single<Map<ProductType, Collection<ProductOffer>>> {
    // For example, with A in ProductsState, B in HiddenState and invalidateCache false, only B is
    // loaded.
    val categoriesToLoad = if (invalidateCache) {
      categories
    } else {
      categories.filter { cache.getState(it) is HiddenState }
    }.toList()

    // If nothing needs loading, no request is sent and the answer comes from the store as it is.
    if (categoriesToLoad.isNotEmpty()) {
      cache.setDefault(categoriesToLoad)
      categoriesSubject.onNext(categoriesToLoad)
    }

    return cache
      .getUpdates()
      .flatMap { data ->
        val states = data.getStates(categories)
        // Emits only when every requested category is a ProductsState. firstOrError takes the
        // first such snapshot and errors if the update stream completes before one appears. An
        // empty category list passes at once and gives an empty map.
        if (states.values.all { it is ProductsState }) {
          Observable.just<Map<ProductType, Collection<ProductOffer>>>(
            states.mapValues {
              val products = it.component2().cast<ProductsState>()
              products.products
            }
          )
        } else Observable.empty()
      }
      .firstOrError()
  }

  override fun <T : ProductOffer> observeProducts(
    productClass: Class<T>,
  ): Observable<ProductCollectionHolder<T>> {
    val updates = cache.getUpdates()
    return if (productClass == ProductOffer::class.java) {
      updates.map {
        // Covers every ProductType. One IdleState gives EmptyProducts; HiddenState categories are
        // left out of the combined list.
        val states = it.getStates(ProductType.values().toList()).values
        if (states.any { value -> value is IdleState }) return@map EmptyProducts
        LoadedProducts(
          states
            .filterIsInstance<ProductsState>()
            .map { value -> value.products as Collection<T> }
            .flatten()
        )
      }
    } else {
      // For one class, IdleState maps to EmptyProducts, HiddenState to NoProducts, and
      // ProductsState to its products filtered to that class.
      updates.map {
        when (val state = it.getState(productClass)) {
          is IdleState -> EmptyProducts
          is HiddenState -> NoProducts
          is ProductsState -> LoadedProducts(
            state.products
              .filterIsInstance(productClass)
          )
        }
      }
    }
  }
}
