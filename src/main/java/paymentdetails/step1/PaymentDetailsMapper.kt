/*
 * Turns a priced cart and booking bonus settings into the bonus view model for the first payment
 * details step, and maps each paid service kind to its title string resource. The public functions
 * only forward to private builders, so callers see no conversion details.
 */
package paymentdetails.step1

import app.pricing.PaidService
import app.pricing.PriceState
import booking5.Booking
import resources.PaymentDetailsStrings
import ru.zenvinex.paymentdetails.step1.ui.view.model.Step1PaymentDetailsBonusState as BonusesModel

object PaymentDetailsMapper {

    fun buildBonuses(
        paymentSummary: PriceState.Available,
        bonusParams: Booking.BonusParams,
        isVisibleBonusesMainFlow: Boolean
    ) = buildBonusesModel(paymentSummary, bonusParams, isVisibleBonusesMainFlow)

    fun getTitleRes(paidService: PaidService) = toTitleRes(paidService)

    /**
     * Earned amounts arrive in cents and are truncated to whole units first, so an earning under
     * 100 cents becomes 0 and its flag stays hidden. Each earned-amount flag needs both the
     * main-flow switch and a positive value; the last flag depends only on the switch and
     * localization availability.
     */
    private fun buildBonusesModel(
        paymentSummary: PriceState.Available,
        bonusParams: Booking.BonusParams,
        isVisibleBonusesMainFlow: Boolean,
    ): BonusesModel {
        val earnAdult = centsToUnits(paymentSummary.earnBonusesInfo.welcomeBonusAmount)
        val earnChildren = centsToUnits(paymentSummary.earnBonusesInfo.ticketBonuses)
        val earnBaby = centsToUnits(paymentSummary.earnBonusesInfo.serviceBonuses)
        // The applied bonus amount is passed on as given, without the cents conversion, and shows
        // only when above zero.
        val minusSum = paymentSummary.priceInfo.appliedBonusAmount
        return BonusesModel(
            earnAdult,
            earnAdult > 0 && isVisibleBonusesMainFlow,
            earnChildren,
            earnChildren > 0 && isVisibleBonusesMainFlow,
            earnBaby,
            minusSum,
            isVisibleBonusesMainFlow && minusSum > 0,
            earnBaby > 0 && isVisibleBonusesMainFlow,
            isVisibleBonusesMainFlow && bonusParams.isAvailableBonusesByLocalization
        )
    }

    private fun toTitleRes(service: PaidService): Int {
        // As a when expression with no else branch, this must cover every PaidService subtype, so
        // a new subtype fails to compile until it gets a string here.
        return when (service) {
            is PaidService.Baggage -> PaymentDetailsStrings.baggage
            is PaidService.RzdBedding -> PaymentDetailsStrings.rzdBedding
            is PaidService.Guarantee -> PaymentDetailsStrings.guarantee
            is PaidService.Meal -> PaymentDetailsStrings.meal
            is PaidService.ZendaRio -> PaymentDetailsStrings.zendaRio
            is PaidService.ZenreTro -> PaymentDetailsStrings.zenreTro
            is PaidService.Refund -> PaymentDetailsStrings.refund
            is PaidService.SeatSelection -> PaymentDetailsStrings.seatSelection
            is PaidService.VipService -> PaymentDetailsStrings.vipService
            is PaidService.Insurance -> PaymentDetailsStrings.insurance
        }
    }

    /**
     * Divides in floating point and truncates toward zero: 250 becomes 2.5 and then 2.
     */
    private fun centsToUnits(cents: Long) = (cents.toFloat() / 100).toLong()

}
