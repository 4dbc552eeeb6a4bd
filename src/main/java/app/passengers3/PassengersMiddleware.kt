/*
 * Redux-style middleware that reacts to a BookingContext by loading passengers and dispatching a
 * PassengersBookingContext through the root dispatcher. Every other action is forwarded to the
 * next dispatcher on a background thread. All subscriptions are collected in one holder through
 * the Disposable.add extension.
 */
package app.passengers3

import app.booking.source.PassengerSource
import app.core.SubscriptionHolder
import app.core.Subscriptions
import app.seatmap.action.BookingContext
import app.seatmap.action.LoadFailure
import app.seatmap.action.PassengersBookingContext
import applog.AppLog
import core.result.Deferred
import io.reactivex.subjects.PublishSubject
import store.middleware.Middleware
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

class PassengersMiddleware(
    private val appLog: AppLog,
    private val passengersRepo: PassengerSource
) : Middleware<Deferred<RailwayState>, RailwayAction>(), Subscriptions {

    /**
     * Owns every subscription made here, including the forwarding stream set up in init.
     */
    private val disposables = SubscriptionHolder()

    // Actions not handled here are queued and passed on to the next dispatcher asynchronously.
    private val actionsSubject = PublishSubject.create<Pair<((RailwayAction) -> Unit), RailwayAction>>()

    override fun Disposable.add() {
        disposables.add(this)
    }

    override fun dispatchWithState(
        getState: () -> Deferred<RailwayState>,
        rootDispatcher: (RailwayAction) -> Unit,
        nextDispatcher: (RailwayAction) -> Unit,
        action: RailwayAction
    ) {
        when (action) {
            is BookingContext -> {
                passengersRepo.getPassengers()
                    .map { PassengersBookingContext(it, action.booking, action.trainsInfo, action.products, action.config, action.carriageTypeBySegment) }
                    .doOnSubscribe { nextDispatcher(action) }
                    .doOnError { rootDispatcher(LoadFailure(it)) }
                    .subscribe({ rootDispatcher(it) }, { appLog.logException(it) }).add()
            }
            else -> actionsSubject.onNext(nextDispatcher to action)

        }
    }

    init {
        // Placed after actionsSubject because Kotlin runs initializers in declaration order. A
        // newThread scheduler gives this one subscription a single worker, so forwarded actions
        // keep their order.
        actionsSubject.hide()
            .observeOn(Schedulers.newThread())
            .subscribe { (dispatch, action) -> dispatch(action) }
            .add()
    }
}
