/*
 * Builds the checkout payment summary as a stream by combining the latest ticket, bonus state,
 * used bonus amount, selected services, valid promo code, cart, bedding info and payment type.
 * Each new value from any source reruns SummaryCombiner, which sums ticket, service and baggage
 * prices, applies the discount, computes granted bonuses and assembles the PaymentDetails.
 * combineLatest emits nothing until every source has produced at least one value, and the final
 * distinctUntilChanged drops results equal to the previous one.
 */
package app.booking.summary

import ancillary4.BaggageProduct
import ancillary4.MealProduct
import ancillary4.SeatSelectionProduct
import app.payment6.BonusState
import app.payment6.PaymentAdditionalDetails
import app.promocode3.PromoCode
import app.promocode.usecase.PromoCodeValidationUseCase
import app.state2.Maybe
import app.ticket.pricing.BonusCalculator
import app.ticket.pricing.DiscountCalculator
import app.ticket.pricing.TicketPriceCalculator
import booking.checkout.PaymentDetails
import booking.checkout.Ticket
import booking.priceinfo.BonusInfo
import booking.priceinfo.TotalPriceInfo
import booking.ticket.Step2TicketRepo
import booking.usecase.GetPaymentDetailsUseCase
import booking.usecase.GetStep2SelectedAdditionalServicesUseCase
import cart.Cart
import cart.provider.CartProviderRepo
import config.AppConfigurationRepo
import payment.domain.BonusRepo
import payment.domain.GetPaymentTypeUseCase
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.core.main.model.sumOrNull
import ru.zenvinex.core.main.model.sumOrZero
import util.optional.EmptyOptional
import util.optional.Optional
import util.optional.OptionalFactory
import io.reactivex.Observable

/**
 * The app configuration is read on each combination rather than observed, so a configuration
 * change alone triggers no new summary.
 */
internal class SummaryUseCase(
    private val stepStep2TicketRepo: Step2TicketRepo,
    private val bonusRepo: BonusRepo,
    private val getStep2SelectedAdditionalServicesUseCase: GetStep2SelectedAdditionalServicesUseCase,
    private val getValidPromoCodeUseCase: PromoCodeValidationUseCase,
    private val cartProviderRepository: CartProviderRepo,
    private val discountCalculator: DiscountCalculator,
    private val bookingTariffPriceCalculator: TicketPriceCalculator,
    private val grantedBonusCalculator: BonusCalculator,
    private val getRzdBeddingInfoUseCase: RzdBeddingInfoUseCase,
    private val getPaymentTypeUseCase: GetPaymentTypeUseCase,
    private val appConfigurationRepo: AppConfigurationRepo,
) : GetPaymentDetailsUseCase {
    // Every source except the ticket stream is deduplicated before combining.
    override fun invoke(): Observable<Optional<PaymentDetails>> =
        Observable.combineLatest(
            stepStep2TicketRepo.observeTicket(),
            bonusRepo.observeBonusState().W(),
            bonusRepo.observeUsedBonusAmount().W(),
            getStep2SelectedAdditionalServicesUseCase.invoke().W(),
            getValidPromoCodeUseCase.invoke().W(),
            cartProviderRepository.observeCart().distinctUntilChanged(),
            getRzdBeddingInfoUseCase.invoke().W(),
            getPaymentTypeUseCase.invoke().W(),
            SummaryCombiner(),
        )
            .distinctUntilChanged()

    /**
     * The argument order must match the order of the sources passed to Observable.w in invoke.
     */
    private inner class SummaryCombiner :
        (
            Optional<Ticket>,
            BonusState,
            Long,
            List<PaymentAdditionalDetails>,
            Optional<PromoCode>,
            Maybe<out Cart>,
            RzdBeddingInfo,
            Optional<out PaymentType>
        ) -> Optional<PaymentDetails> {
        // Prices are derived in a fixed order: component sums first, then the discount on their
        // total, then the granted bonuses, which depend on the bonus the discount step actually
        // applied.
        override fun invoke(
            ticket: Optional<Ticket>,
            bonusState: BonusState,
            usedBonusAmount: Long,
            step2AdditionalServices: List<PaymentAdditionalDetails>,
            validPromoCode: Optional<PromoCode>,
            ma: Maybe<out Cart>,
            rzdBeddingInfo: RzdBeddingInfo,
            paymentType: Optional<out PaymentType>,
        ): Optional<PaymentDetails> {
            // The cart may be null here; each product list then falls back to empty and
            // baggagePrice stays null.
            val (cart) = ma
            // Without a ticket the combiner emits EmptyOptional instead of partial details.
            val currentTicket = ticket.toNullable() ?: return EmptyOptional
            val baggageAncillary = cart?.effectiveItems?.filterIsInstance<BaggageProduct>()
            // This is null when there is no cart, so baggage is then left out of both the total
            // and the breakdown.
            val baggagePrice = baggageAncillary?.map { it.price }?.sumOrNull()
            val baggageProducts = baggageAncillary ?: emptyList()
            val mealAncillary = cart?.effectiveItems?.filterIsInstance<MealProduct>()
            val mealProducts = mealAncillary ?: emptyList()
            val seatAncillary = cart?.effectiveItems?.filterIsInstance<SeatSelectionProduct>()
            val seatProducts = seatAncillary ?: emptyList()
            // This sums the step-two services and the bedding total; listOfNotNull skips a null
            // part, so services of 500 with no bedding price give 500.
            val additionalServicesPrice =
                listOfNotNull(
                    step2AdditionalServices.map { it.price }.sumOrNull(),
                    rzdBeddingInfo.totalPrice,
                ).sumOrNull()
            val ticketPrice =
                bookingTariffPriceCalculator.sumTicketPrices(
                    currentTicket,
                    appConfigurationRepo.getAppConfiguration().getTariffCalculationConfig(),
                )
            // This is the pre-discount total of ticket, services and baggage; null parts are
            // skipped and the sum is taken in the ticket's currency.
            val discountedTotalPrice =
                listOfNotNull(ticketPrice, additionalServicesPrice, baggagePrice)
                    .sumOrZero(currentTicket.currencyIsoAlpha3)
            // bonusUsed is the amount the calculator applied, and it feeds the bonus calculation
            // and the breakdown in place of usedBonusAmount.
            val (price, bonusUsed, promoCodeUsed) =
                discountCalculator.calculateDiscount(
                    totalPrice = discountedTotalPrice,
                    validPromoCode = validPromoCode.toNullable(),
                    valueForThisOrder = usedBonusAmount,
                    ticket = currentTicket,
                )
            // Bonuses are granted separately for the tariff and for the services;
            // additionalServicesPrice includes bedding but not baggage.
            val (ticketBonus, additionalServicesBonus) =
                grantedBonusCalculator.calculateGrantedBonuses(
                    tariffPrice = ticketPrice,
                    additionalServicesPrice = additionalServicesPrice,
                    ticket = currentTicket,
                    bonusState = bonusState,
                    bonusUsed = bonusUsed,
                )
            // The breakdown lists step-two services one by one, while bedding, baggage, meal and
            // seat products travel as separate fields. The welcome bonus counts only on a first
            // order and is 0 otherwise.
            return OptionalFactory.of(
                PaymentDetails(
                    totalPrice = price,
                    paymentType = paymentType.toNullable(),
                    totalPriceInfo =
                        TotalPriceInfo(
                            ticketPrice = ticketPrice,
                            promoCodeDiscount = promoCodeUsed,
                            additionalServicesPrice = step2AdditionalServices,
                            baggagePrice = baggagePrice,
                            bonusInfo =
                                BonusInfo(
                                    welcomeBonus = if (currentTicket.isFirstOrder) bonusState.welcomeBonusAmount else 0L,
                                    availableBonus = ticketBonus,
                                    bonusFromAdditionalServices = additionalServicesBonus,
                                    bonusUsed = bonusUsed,
                                ),
                        ),
                    rzdBeddingInfo = rzdBeddingInfo,
                    baggageProducts = baggageProducts,
                    mealProducts = mealProducts,
                    seatProducts = seatProducts,
                ),
            )
        }
    }
}
