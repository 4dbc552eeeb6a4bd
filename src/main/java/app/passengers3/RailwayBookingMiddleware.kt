/*
 * Store middleware that loads booking data when a CarriageBySegment action arrives and passes
 * every other action straight on. Other actions go through a subject and reach the next
 * dispatcher, in order, on a background thread. A CarriageBySegment action is forwarded as soon as
 * its load subscribes. The load fetches the booking, the trains for each record, the products and
 * the config, zips them into a BookingContext and dispatches it from the root on the main thread.
 * Only the most recent load is tracked, and every subscription is registered with one holder.
 */
package app.passengers3

import app.seatmap.action.BookingContext
import app.seatmap.action.CarriageBySegment
import app.seatmap.action.LoadFailure
import app.carriage.CarriageType
import app.core.SubscriptionHolder
import app.core.Subscriptions
import logging.AppLog
import store.middleware.Middleware
import app.railway2.BookingData as RailwayBooking
import bedding.prepick.BeddingPrepickProvider
import core.result.Deferred
import ru.zenvinex.core.main.model.ItinerarySegmentIndex
import ru.zenvinex.core.main.model.SegmentId
import app.booking.source.BookingSource
import app.booking.source.MealSource
import app.booking.source.ProductSource
import app.train.Train
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class RailwayBookingMiddleware(
    private val appLog: AppLog,
    private val carriageInfoRepo: MealSource,
    private val bookingRepo: BookingSource,
    private val productsRepo: ProductSource,
    private val configProvider: BeddingPrepickProvider,
) : Middleware<Deferred<out RailwayState>, RailwayAction>(), Subscriptions {

    private val subscriptions = SubscriptionHolder()

    private val bookingDisposable = CompositeDisposable()
    private var bookingLoad: Disposable? = null
    /**
     * Each item pairs a dispatcher with the action it should receive, so forwarding can happen off
     * the caller's thread.
     */
    private val stateSubject = PublishSubject.create<Pair<(RailwayAction) -> Unit, RailwayAction>>()

    /**
     * A single subscription with observeOn delivers items one at a time, so forwarded actions keep
     * their dispatch order.
     */
    init {
        stateSubject.hide()
            .observeOn(Schedulers.newThread())
            .subscribe { it.first.invoke(it.second) }
            .also { it.add() }
    }

    override fun dispatchWithState(
        getState: () -> Deferred<out RailwayState>,
        rootDispatcher: (RailwayAction) -> Unit,
        nextDispatcher: (RailwayAction) -> Unit,
        action: RailwayAction,
    ) {
        if (action !is CarriageBySegment) {
            stateSubject.onNext(nextDispatcher to action)
            return
        }

        // Disposing the earlier load stops a stale BookingContext from being dispatched after a
        // newer carriage selection.
        bookingLoad?.dispose()

        // The next dispatcher sees the action on subscribe, before any data arrives; a failure
        // dispatches LoadFailure through the root and is then logged.
        bookingRepo.getBooking()
            .observeOn(Schedulers.computation())
            .flatMap { zipBookingState(it, action.carriageBySegment) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { nextDispatcher(action) }
            .doOnError { rootDispatcher(LoadFailure(it)) }
            .subscribe({ rootDispatcher(it) }, appLog::logException)
            .also { bookingLoad = it; it.add() }
        bookingDisposable.add()
    }

    override fun Disposable.add() {
        subscriptions.add(this)
    }

    /**
     * One request per distinct record index. Segments whose record indices are 0, 0 and 1
     * therefore produce two requests.
     */
    private fun requestCarriageInfos(booking: RailwayBooking): List<Single<Map<SegmentId, Train>>> =
        booking.segments.keys
            .map { segmentId -> segmentId.recordIndex }
            .distinct()
            .map { recordIndex ->
                carriageInfoRepo.getMealsBySegment(booking, recordIndex.value)
            }

    // Merges the per-record carriage info maps into a single map
    private fun combineJobResults(results: Array<Any>): Map<SegmentId, Train> {
        // Later maps win on duplicate SegmentId keys, and reduce throws if no maps are present.
        return results
            .toList()
            .filterIsInstance<Map<SegmentId, Train>>()
            .reduce { acc, map -> acc + map }
    }

    private fun zipCarriageInfos(booking: RailwayBooking): Single<Map<SegmentId, Train>> {
        // Emits only after every per-record request succeeds; any single error fails the whole
        // zip.
        return Single.zipArray(::combineJobResults, *requestCarriageInfos(booking).toTypedArray())
    }

    private fun zipBookingState(
        booking: RailwayBooking,
        carriageTypeBySegment: Map<ItinerarySegmentIndex, CarriageType>,
    ): Single<BookingContext> {
        val bookingSingle = Single.just(booking)
        val trainsSingle = zipCarriageInfos(booking)
        val productsSingle = productsRepo.getProducts()
        // fromCallable reads the config at subscription time rather than when the Single is built.
        val configSingle = Single.fromCallable { configProvider.getConfig() }
        val carriageTypeSingle = Single.just(carriageTypeBySegment)

        // All five sources must succeed before a BookingContext is built.
        return Single.zip(
            bookingSingle,
            trainsSingle,
            productsSingle,
            configSingle,
            carriageTypeSingle,
        ) { b, t, p, c, cb ->
            BookingContext(b, t, p, c, cb)
        }
    }
}
