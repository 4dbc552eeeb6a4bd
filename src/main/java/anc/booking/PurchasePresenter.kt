/*
 * Polls the current ancillary order until it reaches a final stage, then settles it. refresh and
 * cancelRequest each add their poll to the shared disposables and send failures to errorSubject,
 * while requestToken disposes them. An order found in the stored list is written back to the
 * completed orders; one matching the current order is re-created when finished and removed
 * otherwise. Each settlement publishes the booking token and starts storing booking PDFs.
 */
package anc.booking

import android.annotation.SuppressLint
import account.session.AccountView
import ancillary5.AncillaryOrder
import ancillary5.PaymentStatus
import app.analytics8.AnalyticsService
import app.baggage.BaggageAnalytics
import app.pdf.PdfRepository
import baggage2.BookingTokenProvider
import booking.BookingRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.utils.anyMatch
import ru.zenvinex.core.main.utils.replaceMatching
import ru.zenvinex.core.main.utils.retryWithBackoff
import io.reactivex.CompletableObserver

class PurchasePresenter(
    private val account: AccountView,
    private val ancRepo: AncRepository,
    private val analytics: AnalyticsService,
    private val pdfRepo: PdfRepository,
    private val bookingRepo: BookingRepository
) : BookingTokenProvider {

    override val tokenSubject: io.reactivex.subjects.PublishSubject<BookingToken> = io.reactivex.subjects.PublishSubject.create()
    override val errorSubject: io.reactivex.subjects.PublishSubject<Throwable> = io.reactivex.subjects.PublishSubject.create()
    private val disposables = CompositeDisposable()

    // Keeps re-fetching the current order, repeating after each completion
    private fun pollCurrentOrder(): Observable<AncillaryOrder> {
        // This runs when pollCurrentOrder is called, not on subscription, so a missing order or
        // token throws straight out of refresh or cancelRequest instead of reaching errorSubject.
        val orderToken = ancRepo.getCurrentOrder()?.orderToken!!
        // Each completed fetch triggers another fetch of the same token 5 seconds later, so the
        // stream never ends by itself; callers cut it off.
        return ancRepo.fetchAncOrder(orderToken)
            .toObservable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .retryWithBackoff(5)
            .repeatWhen { it.delay(5, TimeUnit.SECONDS) }
    }

    private fun isTerminateStage(it: AncillaryOrder) =
            it.isFinished() || it.paymentStatus == PaymentStatus.PAYMENT_FAILED

    private fun processFinishedOrder(checkedOrder: AncillaryOrder): Completable {
        // Deferring moves the order lookups, and any exception dispatchOrder throws, to
        // subscription time, where they become an error signal.
        return Completable.defer { dispatchOrder(checkedOrder) }
    }

    private fun dispatchOrder(checkedOrder: AncillaryOrder): Completable {
        val orders = ancRepo.getOrders()
        return when {
            orders.anyMatch { it.orderToken == checkedOrder.orderToken } -> purchaseTickets(
                checkedOrder
            )
            ancRepo.getCurrentOrder()?.orderToken == checkedOrder.orderToken -> updateCurrentOrder(
                checkedOrder
            )
            else -> throw IllegalStateException("new order not exist in data")
        }
    }

    private fun purchaseTickets(checkedOrder: AncillaryOrder): Completable {
        val orders = ancRepo.getOrders()!!
        // changeCompletedOrders must complete first, because andThen subscribes its source only
        // after the upstream finishes.
        return ancRepo.changeCompletedOrders(orders.replaceMatching(checkedOrder) { it.orderToken == checkedOrder.orderToken })
                .andThen { onPurchased(checkedOrder, it) }
            }

            private fun onPurchased(checkedOrder: AncillaryOrder, it: CompletableObserver) {
        tokenSubject.onNext(checkedOrder.bookingToken)
        // This subscription is not added to disposables, so requestToken does not stop it; a null
        // account token is replaced before the call.
        pdfRepo.storeBookingPdfs(bookingRepo, account.token ?: "", checkedOrder.bookingToken).subscribe()
            }

            private fun updateCurrentOrder(checkedOrder: AncillaryOrder): Completable {
        return Completable.defer { createOrder(checkedOrder) }
            }

            private fun createOrder(checkedOrder: AncillaryOrder): Completable {
        // Only finished orders are re-created; any other order, such as a failed payment, is
        // deleted by removeOrder below.
        if (checkedOrder.isFinished()) {
            val response = bookingRepo.getTicket() ?: error("booking is null")
            // Fetches the booking order by bookingToken, tracked as create, then its products,
            // tracked as products with the same ticket; the pair replaces checkedOrder, throwing
            // if either is null.
            return BaggageAnalytics.trackCyrovia(
                ancRepo.fetchBookingOrder(checkedOrder.bookingToken),
                analytics,
                "create",
                response
            ).t { createdOrder ->
                BaggageAnalytics.trackCyrovia(
                    ancRepo.fetchProducts(createdOrder.orderToken),
                    analytics,
                    "products",
                    response
                ).A { createdOrder to it }
            }.flatMapCompletable { (order, products) ->
                ancRepo.replaceOrder(
                    checkedOrder,
                    order!!,
                    products!!
                )
            }.e { onOrderCreated(checkedOrder, it) }
        }
        return ancRepo.removeOrder(checkedOrder.orderToken)
    }

    private fun onOrderCreated(checkedOrder: AncillaryOrder, it: CompletableObserver) {
        tokenSubject.onNext(checkedOrder.bookingToken)
        pdfRepo.storeBookingPdfs(bookingRepo, account.token ?: "", checkedOrder.bookingToken).subscribe()
    }

    override fun requestToken() {
        // Disposes every poll in disposables while keeping the composite usable, so refresh or
        // cancelRequest can start again later.
        disposables.clear()
    }

    override fun cancelRequest() {
        // The first order no longer in progress ends the poll through firstOrError and goes to
        // updateCurrentOrder; unlike refresh, failures here skip clearProgress.
        pollCurrentOrder()
            .skipWhile { it.isInProgress() }
            .firstOrError()
            .flatMapCompletable { checkedOrder -> updateCurrentOrder(checkedOrder) }
            .subscribeBy({ errorSubject.onNext(it) })
            .addTo(disposables)
    }

    @SuppressLint("CheckResult")
    override fun refresh() {
        // takeUntil passes the terminal order before completing and filter drops earlier ones, so
        // at most one order reaches processFinishedOrder.
        pollCurrentOrder()
            .takeUntil { isTerminateStage(it) }
            .filter { isTerminateStage(it) }
            .flatMapCompletable { processFinishedOrder(it) }
            .subscribeBy({
            ancRepo.clearProgress()
            errorSubject.onNext(it)
        })
            .addTo(disposables)
    }
}
