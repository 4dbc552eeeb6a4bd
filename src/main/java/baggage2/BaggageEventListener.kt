package baggage2

import ancillary5.AncillaryBaggageWithInfo

/**
 * Receives loaded baggages and loading errors
 */
interface BaggageEventListener {
    fun onBaggagesChanged(baggagesWithInfo: AncillaryBaggageWithInfo)
    /**
     * The presenter forwards these to errorSubject along with missing-selection errors.
     */
    fun onError(error: Throwable)
}
