/*
 * Connects loaded baggage data with the user's per-target baggage choices for one screen. Each new
 * baggage set is pushed to a replaying subject. It also seeds the selection from ADDED order items
 * when the delegate holds none. Every selection change goes through StoreSelectionDelegate and is
 * then re-emitted. Load and resolve errors share one non-replaying subject. onResume and onPause
 * toggle a resumed flag and send open and close analytics when both a ticket and baggage data
 * exist.
 */
package baggage2

import android.annotation.SuppressLint
import ancillary.BaggageAncillary
import ancillary3.AncBaggage
import ancillary5.AncillaryBaggageWithInfo
import ancillary5.OfferPosition
import ancillary5.OrderItemStatus
import app.analytics8.AnalyticsService
import app.baggage.sendBaggageClose
import app.baggage.sendBaggageOpen
import app.baggage.sendBaggageSelect
import app.booking.order2.CompleteBooking
import booking.BookingState
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

@SuppressLint("CheckResult")
class RalveNexPresenter(
    private val bookingRepo: BookingState,
    private val analytics: AnalyticsService,
    private val storeSelectionDelegate: StoreSelectionDelegate,
) : RalveNexView,
    BaggageEventListener {

    private val externalErrorSubject: PublishSubject<Throwable> = PublishSubject.create()

    override val errorSubject: Observable<Throwable>
        get() = externalErrorSubject
    /**
     * No default value, so value stays null until the first onBaggagesChanged;
     * getSelectedBaggages, onResume, selectBaggage and onPause all check it before doing work.
     */
    private val baggagesSubject: BehaviorSubject<AncillaryBaggageWithInfo> = BehaviorSubject.create()

    /**
     * Starts with an empty map so new subscribers get an initial empty selection.
     */
    private val selectionSubjectInner: BehaviorSubject<Map<OfferPosition.Target, AncBaggage>> =
        BehaviorSubject.createDefault(mapOf())

    override val selectionSubject: Observable<Map<OfferPosition.Target, AncBaggage>>
        get() = selectionSubjectInner

    private val storedSelection: Map<OfferPosition.Target, AncBaggage>
        get() = storeSelectionDelegate.getSelection()

    override val baggages: Observable<AncillaryBaggageWithInfo>
        get() = baggagesSubject

    private var resumed: Boolean = false

    override fun getSelectedBaggages(): List<BaggageAncillary>? {
        // Returns null before any baggage is loaded; otherwise each stored entry without a
        // matching product emits an IllegalStateException on errorSubject.
        val resolvedBaggage = baggagesSubject.value ?: return null

        return storeSelectionDelegate.resolveSelection(resolvedBaggage) {
            externalErrorSubject.onNext(IllegalStateException("selected not exist"))
        }
    }

    private fun updateSelection(dto: AncillaryBaggageWithInfo) {
        // Restoring only when empty keeps choices the user already made across later baggage
        // reloads.
        if (storedSelection.isEmpty()) {
            // Nothing stored yet: restore the selection from the added order items
            restoreSelection(dto)
        }
        selectionSubjectInner.onNext(storedSelection)
    }

    private fun restoreSelection(dto: AncillaryBaggageWithInfo) {
        val selection: MutableList<Pair<OfferPosition.Target, AncBaggage>> = mutableListOf()

        dto.data.forEach { passenger ->

            passenger
                .specifiedItem
                ?.orderItem
                ?.takeIf { it.orderItemStatus == OrderItemStatus.ADDED }
                ?.product
                ?.let {
                    // An ADDED item counts only if its product is a BaggageAncillary that the same
                    // passenger still offers; anything else is dropped.
                    if (it is BaggageAncillary && passenger.availableProducts.contains(it)) {
                        selection.add(
                            Pair(
                                it.offerPosition.target,
                                AncBaggage(
                                    bags = it.bags,
                                    price = it.price,
                                    productToken = it.token,
                                )
                            )
                        )
                    }
                }
        }
        storeSelectionDelegate.restoreSelection(selection)
    }

    override fun onError(error: Throwable) {
        externalErrorSubject.onNext(error)
    }

    override fun onResume() {
        resumed = true
        val booking = bookingRepo.getTicket()
        val dto = baggagesSubject.value

        if (booking != null && dto != null) {
            analytics.sendBaggageOpen(booking, dto.data)
        }
    }

    override fun clear() {
        storeSelectionDelegate.clearSelection()
        selectionSubjectInner.onNext(storedSelection)
    }

    override fun selectBaggage(position: OfferPosition.Target, baggage: AncBaggage) {
        val booking = bookingRepo.getTicket()
        val dto = baggagesSubject.value

        if (booking != null && dto != null) {
            val passenger = dto.data.firstOrNull { it.position.target == position }
            analytics.sendBaggageSelect(booking, passenger, baggage)
        }
        // The choice is stored even when no ticket or data is present, in which case no select
        // event is sent; the passenger passed to analytics is null if none matches the target.
        storeSelectionDelegate.putSelection(position, baggage)
        selectionSubjectInner.onNext(storedSelection)
    }

    override fun onBaggagesChanged(baggagesWithInfo: AncillaryBaggageWithInfo) {
        // An equal baggage set is ignored entirely, so there is no selection update, no emission
        // and no analytics.
        if (baggagesSubject.value != baggagesWithInfo) {
            // The selection is seeded and emitted before the new baggages, so baggage subscribers
            // already see a selection that matches them.
            updateSelection(baggagesWithInfo)
            baggagesSubject.onNext(baggagesWithInfo)
            // onResume sends nothing while data is still null, so data that first arrives after
            // resume produces the open event here.
            if (resumed) {
                // Unlike onResume, this open event needs the ticket to be a CompleteBooking.
                val booking = bookingRepo.getTicket() as? CompleteBooking
                if (booking != null) {
                    analytics.sendBaggageOpen(booking, baggagesWithInfo.data)
                }
            }
        }
    }

    override fun onPause() {
        resumed = false
        val booking = bookingRepo.getTicket()
        val dto = baggagesSubject.value

        if (booking != null && dto != null) {
            analytics.sendBaggageClose(booking, dto.data)
        }
    }
}
