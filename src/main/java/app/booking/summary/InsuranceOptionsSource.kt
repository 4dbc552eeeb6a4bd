/*
 * Derives AgreementRules from the step-2 ticket, the insurance type and whether Ingosstrah
 * insurance is available. combineLatest emits nothing until all three sources have emitted, and
 * then it recomputes on every later emission from any of them.
 */
package app.booking.summary

import app.booking.step2.AgreementRules
import app.booking.step2.Step2TicketRepo
import app.payment.domain.InsuranceTypeRepository
import app.payment6.InsuranceType
import booking.checkout.Ticket
import fennorex.contract.StateFlowSource
import value.types.TransportType
import io.reactivex.Observable

internal class InsuranceOptionsSource(
    private val stepStep2TicketRepo: Step2TicketRepo,
    private val insuranceTypeRepository: InsuranceTypeRepository,
) : StateFlowSource {
    override fun invoke(): Observable<AgreementRules> {
        return Observable.combineLatest(
            stepStep2TicketRepo.observeTicket(),
            insuranceTypeRepository.observeInsuranceType(),
            insuranceTypeRepository.observeHasIngosstrahInsurance(),
        ) { step2Ticket, insuranceType, hasIngosstrahInsurance ->
            val isRailTicket: Boolean = step2Ticket.toNullable()?.isTrainTicket() ?: false
            // The branches are tested in order. A rail ticket with a non-empty type other than
            // STANDARD_ACCIDENT falls through to Cashback or None, like a non-rail ticket. A
            // non-rail ticket with EMPTY or NOTHING gives Unknown.
            when {
                isRailTicket && (insuranceType == InsuranceType.STANDARD_ACCIDENT) -> AgreementRules.Full
                isRailTicket && (insuranceType == InsuranceType.EMPTY || insuranceType == InsuranceType.NOTHING) -> AgreementRules.Partial
                insuranceType != InsuranceType.EMPTY && insuranceType != InsuranceType.NOTHING -> {
                    if (hasIngosstrahInsurance) AgreementRules.Cashback else AgreementRules.None
                }
                else -> AgreementRules.Unknown
            }
        }
    }

    private fun Ticket.isTrainTicket(): Boolean {
        return transportModes.containsValue(TransportType.TRAIN)
    }
}
