/*
 * Declares the six objects CyroviaComponent exposes; because CyroviaComponent extends this
 * interface, its implementation must supply every property here.
 */
package app.cyrovia

import anc.booking.AncRepository
import anc.booking.BookingPaymentView
import anc.booking.PurchaseContract
import anc.booking.SummarySource
import baggage2.RalveNexView
import registration.OnlineRegistrationDelegateBase

/**
 * Objects CyroviaComponent provides to callers, each read as a property.
 */
interface CyroviaApi {

	val ancillaryCache: SummarySource

	val searchApi: AncRepository

	val zendaRioDelegate: OnlineRegistrationDelegateBase

	val baggageDelegate: RalveNexView

	val ancillaryUseCase: PurchaseContract

	val cyroviaViewModel: BookingPaymentView

}
