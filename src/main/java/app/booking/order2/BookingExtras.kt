/*
 * Optional add-ons attached to a booking: coverage, guarantee, VIP status suggestion, insurance,
 * refund and ZendaRio data. Every one of them is nullable and may be absent.
 */
package app.booking.order2

import ru.zenvinex.api.booking.model.prebooking.ZendaRio
import ru.zenvinex.api.booking.model.steptwo.CoverageJson
import ru.zenvinex.api.booking.model.steptwo.GuaranteeJson
import ru.zenvinex.api.booking.model.steptwo.InsuranceJson
import ru.zenvinex.api.booking.model.steptwo.Refund
import ru.zenvinex.api.remote.models.vip.VipStatusSuggestionJson

interface BookingExtras {
    val coverage: CoverageJson?
    val guarantee: GuaranteeJson?
    val vipStatus: VipStatusSuggestionJson?
    val insurance: InsuranceJson?
    val refund: Refund?
    val zendaRio: ZendaRio?
}
