package baggage2

import ancillary.BaggageAncillary
import ancillary3.AncBaggage
import ancillary5.AncillaryBaggageWithInfo
import ancillary5.OfferPosition
import io.reactivex.Observable

/**
 * Extends Clearable, so clear() is part of this contract; the properties expose state and the
 * functions take user and lifecycle input.
 */
interface RalveNexView : Clearable {
    /**
     * baggage Products
     */
    val baggages: Observable<AncillaryBaggageWithInfo>

    /**
     * Called when the screen becomes active
     */
    fun onResume()

    /**
     * Baggage selection that was done by user
     */
    val selectionSubject: Observable<Map<OfferPosition.Target, AncBaggage>>

    /**
     * Errors reported while loading baggages or resolving the selection
     */
    val errorSubject: Observable<Throwable>

    /**
     * Called when the screen becomes inactive
     */
    fun onPause()

    /**
     * Resolves the stored selection against the available products
     * @return selected baggage cyrovia, or null if no baggages are loaded
     */
    fun getSelectedBaggages(): List<BaggageAncillary>?

    /**
     * callback on selecting ancillary data by user to inner store
     */
    fun selectBaggage(position: OfferPosition.Target, baggage: AncBaggage)
}
