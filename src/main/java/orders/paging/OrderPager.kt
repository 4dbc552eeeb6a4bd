/*
 * Loads a category's orders in pages of 10 and tells observers when a page has arrived and when
 * the last page has been reached. Each category has its own replayed stream of requested offsets.
 * Offsets are rounded down to a page start and repeats are dropped; the loads then run one after
 * another through the repository. refresh(category) must run first: it creates the subscriptions
 * and the offset stream that startPaging and requestNextPage feed.
 */
package orders.paging

import account.session.AccountView
import app.orders.OrdersRepository
import orders.api.Pager
import orders.mapping.OrderMapper
import changes.OrderSummary
import ru.zenvinex.api.account.model.account_get.OrderJson
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.core.main.model.OrderCategory
import ru.zenvinex.core.main.utils.onNextInIo
import ru.zenvinex.core.main.utils.retryWithBackoff
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.ReplaySubject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ConcurrentHashMap
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class OrderPager(
  private val account: AccountView,
  private val repo: OrdersRepository,
  private val mapper: OrderMapper,
) : Pager {

  /**
   * One composite per category; refresh disposes the old one and puts a fresh one in, and close
   * disposes them all.
   */
  private val activeSubscriptions = ConcurrentHashMap<OrderCategory, CompositeDisposable>()

  /**
   * A ReplaySubject, so offsets emitted before startPaging subscribes still reach the page stream.
   */
  private val pageSubjects = ConcurrentHashMap<OrderCategory, ReplaySubject<Int>>()

  private val refreshSubject: BehaviorSubject<OrderCategory> = BehaviorSubject.create()
  private val endReachedSubject: BehaviorSubject<OrderCategory> = BehaviorSubject.create()

  override val errors: Observable<Throwable> = repo.errors

  override val refreshRequests: Observable<OrderCategory>
    get() = refreshSubject

  override val endReached: Observable<OrderCategory>
    get() = endReachedSubject

  private fun loadPage(accountToken: String, category: OrderCategory): Observable<Pair<List<OrderJson>, List<BookingGetResponse>>> {
    return repo
      .getOrdersWithBookings(accountToken, 10, category)
      .retryWithBackoff(1L)
  }

  private fun fetchOrders(categories: Observable<OrderCategory>): Observable<Pair<List<OrderJson>, List<BookingGetResponse>>> {
    // concatMap runs loads one at a time in emission order, so a page's load starts only after the
    // previous one completes.
    return categories.concatMap { category ->
      account.getToken()?.let { accountToken -> loadPage(accountToken, category) }
    }
  }

  private fun onPageLoaded(
    pages: Observable<Pair<List<OrderJson>, List<BookingGetResponse>>>,
    category: OrderCategory,
  ): Observable<Pair<List<OrderJson>, List<BookingGetResponse>>> {
    // Every page emits the category on refreshRequests; a page of, say, 7 orders also emits it on
    // endReached.
    return pages.doOnNext { (ordersJson) ->
      refreshSubject.onNext(category)

      // a page shorter than the page size is the last one
      if (ordersJson.size < 10) {
        endReachedSubject.onNext(category)
      }
    }
  }

  /**
   * Each category from repo.category triggers a full refresh, and the listener sits in the current
   * composite, so the next refresh or close stops it.
   */
  private fun subscribeToResets(subscriptions: CompositeDisposable) {
    val disposable = repo.category
      .subscribe { category -> refresh(category) }

    subscriptions += disposable
  }

  private fun resetSubscription(category: OrderCategory) {
    activeSubscriptions[category]?.dispose()
    activeSubscriptions[category] = CompositeDisposable()
  }

  private fun startPaging(category: OrderCategory) {
    val newPageSubject = pageSubjects[category] ?: ReplaySubject.create<Int>().also { pageSubjects[category] = it }

    // Emits offsets 0 and 10, requesting the first two pages.
    for (offset in 0..10 step 10) newPageSubject.onNext(offset)

    // Offsets 23 and 27 both become 20, and distinct passes only the first, so each page is
    // requested once per subject.
    activeSubscriptions[category]?.let { subscriptions ->
      val disposable = newPageSubject
        // round the offset down to the start of its page
        .map { page -> Pair(page / 10 * 10, category) }
        .distinct()
        .map { it.second }
        .let { fetchOrders(it) }
        .let { onPageLoaded(it, category) }
        .subscribeOn(Schedulers.io())
        .subscribe()

      subscriptions += disposable
    }
  }

  /**
   * Offset 10 becomes 20, the next page; a subject made here is replaced by the next refresh.
   */
  override fun requestNextPage(offset: Int, category: OrderCategory) {
    (pageSubjects[category] ?: ReplaySubject.create<Int>().also { pageSubjects[category] = it })
      .onNextInIo(offset + 10)
  }

  override fun close() {
    activeSubscriptions.forEach { (_, subscriptions) -> subscriptions.dispose() }
  }

  /**
   * The composite must exist before listeners and paging are added to it, and the new subject
   * drops earlier offsets.
   */
  override fun refresh(category: OrderCategory) {
    resetSubscription(category)
    activeSubscriptions[category]?.let(::subscribeToResets)
    pageSubjects[category] = ReplaySubject.create()
    startPaging(category)
  }

  /**
   * Maps whatever repo.getOrders emits for the category with mapper.mapOrders; it does not read
   * the page streams.
   */
  override fun observeOrders(category: OrderCategory): Observable<List<OrderSummary>> {
    return repo.getOrders(category).map(mapper::mapOrders)
  }
}
