/*
 * Builds the payment summary for a booking. getPaymentDetails sums the priced extras from the
 * order and the optional Cyrovia through sumAmounts, then adds the quote fees less any used bonus.
 * That total goes through calculateFinalAmount and splitPriceAmounts to get the discounted total
 * and the ticket part. The same amounts drive the bonus figures and the list of
 * PaymentAdditionalDetails rows shown for each extra. The member extension functions at the end
 * convert the Cyrovia ancillary offers into product models. The instance holds no mutable state;
 * only the companion's BonusCalculator is shared.
 */
package app.insurance4

import ancillary.AirplaneSeatAncillary
import ancillary.BaggageAncillary
import ancillary.MealAncillary
import ancillary3.Cyrovia
import ancillary3.PricedItem
import ancillary3.hasAnyProducts
import ancillary4.BaggageProduct
import ancillary4.MealProduct
import ancillary4.SeatSelectionProduct
import api.contract.AppConfiguration
import account.session.AccountView
import app.booking.order2.AmountHolder
import app.booking.order2.ExtendedBooking
import app.core.CountryCodes
import app.core.text.Text
import app.payment6.AdditionalServiceType
import app.payment6.PaymentAdditionalDetails
import app.payment6.PaymentDetails
import booking.AdditionalService2 as AdditionalService
import booking.flow2.InsuranceMapper
import booking.flow2.PaymentDetailsProvider
import bonus.BonusCalculator
import fare.FareRecordId
import isocodes.CurrencyCode
import ru.zenvinex.api.account.model.UsedGainedBonus
import ru.zenvinex.api.booking.model.prebooking.QuoteDetailsJson
import ru.zenvinex.api.booking.model.stepone.PassengerResponse
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.TripIndex
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.zero
import resources.PaymentDetailsStrings as ServiceType

/**
 * Implements PaymentDetailsProvider. The insurance mapper supplies the selected insurance total,
 * the configuration gates the bonus fields, and the account view supplies the balance, the bonus
 * multiplier and the account id.
 */
internal class OrderPriceCalculator(
        private val insuranceMapper: InsuranceMapper,
        private val appConfigurationRepo: AppConfiguration,
        private val account: AccountView
) : PaymentDetailsProvider {

    /**
     * One BonusCalculator is shared by every instance, so calculateBonus can be called without an
     * OrderPriceCalculator. getPaymentDetails uses it for both the ticket bonus and the
     * additional-services bonus.
     */
    companion object {
        private val bonusCalculator: BonusCalculator = BonusCalculator()
        fun calculateBonus(priceAmount: Long, bonusPercent: Float): Long {
            return bonusCalculator.calculate(priceAmount, bonusPercent)
        }
    }

    /**
     * Adds up every priced extra that is present: the order's refund, coverage, VIP status and
     * guarantee, the premium coverage, the selected insurance total, the three Price arguments and
     * five Cyrovia option prices. Absent values are null and dropped by filterNotNull, so an order
     * with nothing selected sums to 0. For example, refund 1_000 plus insurance 2_000 with
     * everything else null gives 3_000.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun sumAmounts(
            order: ExtendedBooking,
            zendaRioPrice: Price?,
            zenreTroPrice: Price?,
            selectedMealPrice: Price?,
            premiumCoverage: AdditionalService?,
            totalInsuranceSelectedPriceAmount: Long,
            cyrovia: Cyrovia?
    ): Long {
        val refundAmount: Long? = order.refund?.totalAmount
        val coverageAmount: Long? = order.coverage?.totalAmount
        val premiumCoverageAmount: Long? = premiumCoverage?.totalAmount
        val guaranteeAmount: Long? = order.guarantee?.totalAmount
        val zendaRioPriceAmount: Long? = zendaRioPrice?.amount
        val zenreTroPriceAmount: Long? = zenreTroPrice?.amount
        val selectedMealPriceAmount: Long? = selectedMealPrice?.amount
        val vipStatusAmount: Long? = order.vipStatus?.totalAmount

        // A Cyrovia that is null, or that lacks an option, leaves the matching price null rather
        // than zero, so it is simply skipped in the sum.
        val ancChangeOptionsPrice: Long? = cyrovia?.changeOptions?.price?.amount
        val ancBaggageOptionsPrice: Long? = cyrovia?.baggageOptions?.price?.amount
        val ancRefundPrice: Long? = cyrovia?.refund?.price?.amount
        val ancGuaranteePrice: Long? = cyrovia?.guarantee?.price?.amount
        val ancInsurancePrice: Long? = cyrovia?.insurance?.price?.amount

        return listOf(
                refundAmount,
                totalInsuranceSelectedPriceAmount,
                zendaRioPriceAmount,
                zenreTroPriceAmount,
                selectedMealPriceAmount,
                coverageAmount,
                premiumCoverageAmount,
                vipStatusAmount,
                guaranteeAmount,
                ancChangeOptionsPrice,
                ancBaggageOptionsPrice,
                ancRefundPrice,
                ancGuaranteePrice,
                ancInsurancePrice
        )
                .filterNotNull()
                .sum()
    }

    /**
     * Flattens the nested quote lists so that every QuoteDetailsJson contributes exactly one
     * amount, picked by isMarkupEnabled. For example, [[a],[b,c]] sums three entries. A null list
     * and an empty list both give 0.
     */
    private fun sumMarkupOrPayments(quoteDetailsJsonList: List<List<QuoteDetailsJson>>?, isMarkupEnabled: Boolean): Long {
        if (quoteDetailsJsonList == null) {
            return 0
        }
        var totalAmount: Long = 0L
        quoteDetailsJsonList.flatten().forEach { quoteDetailsJson ->
            val sum = when (isMarkupEnabled) {
                true -> quoteDetailsJson.paymentSum
                false -> quoteDetailsJson.markup.total
            }
            totalAmount += sum
        }
        return totalAmount
    }

    /**
     * Applies the promo code, if there is one, to the pre-promo total. The selected zendaRio
     * amount is passed to applyPromoDiscount, which uses it only when the discount would push the
     * price below zero.
     */
    private fun calculateFinalAmount(response: ExtendedBooking, totalPriceAmountWithoutPromoCode: Long): Long {
        // A zendaRio that is absent or unselected counts as 0L.
        val zendaRioPriceAmount = response.zendaRio
                ?.takeIf { it.isSelected }
                ?.priceAmount ?: 0L

        val promoCodeJson = response.promoCodeJson
        var priceAmount: Long =
                if (promoCodeJson != null) {
                    applyPromoDiscount(
                            totalPriceAmountWithoutPromoCode,
                            zendaRioPriceAmount,
                            promoCodeJson
                    )
                } else {
                    totalPriceAmountWithoutPromoCode
                }
        // Nothing left to pay after the discount: fall back to the order's own amount
        if (priceAmount == 0L && response is AmountHolder) {
            // A null amount keeps the result at 0L. An order that is not an AmountHolder also
            // stays at 0L.
            priceAmount = response.amount ?: 0L
        }
        return priceAmount
    }

    /**
     * Deducts the bonus points already spent. For example, 20_000 with usedAmount 3_000 gives
     * 17_000. A null bonus or a null usedAmount leaves the amount unchanged. The result is not
     * clamped, so it can go below zero.
     */
    private fun subtractUsedBonus(
            bonus: UsedGainedBonus?,
            priceAmount: Long
    ): Long {
        return priceAmount - (bonus?.usedAmount ?: 0L)
    }

    /**
     * Returns a row only for an item that exists and hasAnyProducts; otherwise it returns null,
     * which listOfNotNull in getPaymentDetails drops. The row shows the item's own price.
     */
    private fun buildAncillaryItem(item: PricedItem?, imageResId: Int, type: AdditionalServiceType): PaymentAdditionalDetails? {
        val realItem = item?.takeIf { it.hasAnyProducts() }
        return realItem?.let {
            PaymentAdditionalDetails(
                    imageResId,
                    it.price,
                    type
            )
        }
    }

    /**
     * Filters the same way as buildAncillaryItem, but the row also carries a title, which
     * getPaymentDetails fills with the brand.
     */
    private fun buildAncillaryItemWithTitle(item: PricedItem?, imageResId: Int, title: String, type: AdditionalServiceType): PaymentAdditionalDetails? {
        val realItem = item?.takeIf { it.hasAnyProducts() }
        return realItem?.let {
            PaymentAdditionalDetails(
                    imageResId,
                    it.price,
                    title,
                    type
            )
        }
    }

    /**
     * The order of steps matters. The items total plus the fee after used bonus gives
     * totalPriceAmountWithoutPromoCode. The promo code then yields finalAmount, and
     * splitPriceAmounts gives the ticket part that the ticket bonus is based on. The difference
     * between the pre-promo and final totals is reported as promocodeAmount.
     */
    override fun getPaymentDetails(
            order: ExtendedBooking,
            brand: String,
            vipTitle: Text?,
            guaranteeTitle: Text?,
            paymentType: String?,
            cyrovia: Cyrovia?,
            calculateBonuses: Boolean,
            isMarkupEnabled: Boolean
    ): PaymentDetails {
        // Every Price built below uses this currency. It is converted again in each bonus
        // condition.
        val currencyCode = CurrencyCode.requireValid(order.currency)
        // The cyrovia price wins. The order's own online registration is used only when that
        // price is null, and only if the registration is selected.
        val zendaRioPrice: Price? = cyrovia
                ?.let { (it.mealOptions ?: it.zendaRio) }
                ?.price
                ?: order.zendaRio
                        ?.takeIf { it.isSelected }
                        ?.let { Price(it.priceAmount, currencyCode) }

        val zenreTroPrice: Price? = cyrovia?.rules?.price

        val selectedMealPrice: Price? = cyrovia?.seatOptions?.price

        // Premium coverage comes from the order itself and the insurance selections come from the
        // mapper. Both feed the sum and, when selected, a display row.
        val bookingPremiumCoverage = order.toBookingInsurance()
        val additionalInsurances = insuranceMapper.toAdditional(order.insurance)

        val itemsTotalAmount = sumAmounts(
                order,
                zendaRioPrice,
                zenreTroPrice,
                selectedMealPrice,
                bookingPremiumCoverage,
                additionalInsurances.totalSelectedPriceAmount,
                cyrovia
        )

        // feeAmount is taken unchanged as the fee with markup. The used bonus is then subtracted
        // from the fee alone, not from the extras.
        val feeAmount: Long = sumMarkupOrPayments(order.quoteDetailsJsonList, isMarkupEnabled)
        val feeAmountWithMarkup = feeAmount
        val feeAmountWithoutUsedBonus: Long =
                subtractUsedBonus(order.bonus, feeAmountWithMarkup)
        val totalPriceAmountWithoutPromoCode = feeAmountWithoutUsedBonus + itemsTotalAmount
        val finalAmount = calculateFinalAmount(order, totalPriceAmountWithoutPromoCode)
        // The fee after bonus is passed as the ticket amount and the extras as the additions. Only
        // the ticket part of the split is kept.
        val ticketPriceAmount = splitPriceAmounts(
                feeAmountWithoutUsedBonus,
                itemsTotalAmount,
                order.promoCodeJson
        )
                .ticketPriceAmount

        // Any used bonus turns off both earned bonuses below, because both conditions require
        // bonusPart == 0L.
        val bonusPart = order.bonus?.usedAmount ?: 0L
        // The ticket bonus also needs the order to allow it, the caller to ask for bonuses, the
        // bonuses flag in the app config, and isRussianRubles to accept the currency code. If any
        // check fails, the bonus is 0L.
        val bonusTicket = if (
                bonusPart == 0L &&
                order.isBonusTicketRewardAllowed &&
                calculateBonuses &&
                appConfigurationRepo.appConfig.isVisibleBonusesMainFlow &&
                CountryCodes.isRussianRubles(CurrencyCode.requireValid(order.currency).getCode())
        ) {
            calculateBonus(ticketPriceAmount, account.balance)
        } else {
            0L
        }

        // Rows are built in a fixed display order. listOfNotNull drops each entry that is null
        // because its service is absent or unselected.
        val prices = listOfNotNull(
                buildAncillaryItem(cyrovia?.insurance, ServiceType.rzdBedding, AdditionalServiceType.RZD_BEDDING),
                buildAncillaryItemWithTitle(cyrovia?.refund, ServiceType.refund, brand, AdditionalServiceType.REFUND),
                additionalInsurances
                        .takeIf { it.isAnySelected }
                        ?.let {
                            PaymentAdditionalDetails(
                                    ServiceType.insurance,
                                    Price(it.totalSelectedPriceAmount, currencyCode),
                                    brand,
                                    AdditionalServiceType.INSURANCE
                            )
                        },
                buildAncillaryItemWithTitle(cyrovia?.guarantee, ServiceType.guarantee, brand, AdditionalServiceType.GUARANTEE),
                bookingPremiumCoverage
                        ?.takeIf { it.isSelected }
                        ?.let {
                            PaymentAdditionalDetails(
                                    ServiceType.coverage,
                                    Price(it.priceAmount, currencyCode),
                                    brand,
                                    AdditionalServiceType.COVERAGE
                            )
                        },
                zendaRioPrice?.let {
                    PaymentAdditionalDetails(
                            ServiceType.zendaRio,
                            it,
                            AdditionalServiceType.ONLINE_REG
                    )
                },
                zenreTroPrice?.let {
                    PaymentAdditionalDetails(
                            ServiceType.zenreTro,
                            it,
                            AdditionalServiceType.PRIORITY_SUPPORT
                    )
                },
                selectedMealPrice
                        ?.let {
                            // A zero-priced meal gets its own row, with a zero Price and the
                            // free-meal text resource, instead of the priced row.
                            if (it.amount == 0L) {
                                PaymentAdditionalDetails(
                                        Price.zero(currencyCode),
                                        AdditionalServiceType.MEAL,
                                        Text.factory.ofResource(ServiceType.meal),
                                        Text.factory.ofResource(ServiceType.mealFree)
                                )
                            } else {
                                PaymentAdditionalDetails(
                                        ServiceType.meal,
                                        it,
                                        AdditionalServiceType.MEAL
                                )
                            }
                        },
                buildAncillaryItem(cyrovia?.baggageOptions, ServiceType.seatSelection, AdditionalServiceType.SEAT_SELECTION),
                vipTitle
                        ?.let { title ->
                            order.vipStatus
                                    ?.takeIf { it.isSelected }
                                    ?.let {
                                        // The VIP row appears only when the caller gave a vipTitle
                                        // and the order's VIP status is selected.
                                        PaymentAdditionalDetails(
                                            Price(it.priceAmount, currencyCode),
                                            AdditionalServiceType.VIP,
                                            title = title
                                        )
                                    }
                        }
        )

        // Without account bonus data the multiplier is 1, so the services bonus uses the plain
        // balance.
        val bonusMultiplier = account.bonus?.crossaleMultiplier ?: 1
        // Unlike the ticket bonus, this one does not check isBonusTicketRewardAllowed, and it is
        // based on the extras total only.
        val maxBonusCanAdditionalServices = if (
            calculateBonuses &&
            bonusPart == 0L &&
            appConfigurationRepo.appConfig.isVisibleBonusesMainFlow &&
            CountryCodes.isRussianRubles(CurrencyCode.requireValid(order.currency).getCode())
        ) {
            calculateBonus(itemsTotalAmount, account.balance * bonusMultiplier)
        } else {
            0L
        }
        val type = PaymentType.fromType(paymentType)
        // This is zero when the order has no bonus record or no gained amount.
        val bonusGainedAmount = order.bonus?.gainedAmount ?: 0L
        val bonusPersonalWelcomeTicket = if (
            order.isFirstOrder &&
            appConfigurationRepo.appConfig.isVisibleBonusesMainFlow &&
            CountryCodes.isRussianRubles(CurrencyCode.requireValid(order.currency).getCode())
        ) {
            account.accountId
        } else {
            0L
        }
        // isAncLoading is true while no Cyrovia is given. In that case all three offer lists are
        // empty rather than null.
        return PaymentDetails(
                passengersCount = PassengerResponse.getCount(order.passengers),
                totalPrice = Price(finalAmount, currencyCode),
                totalPriceWithoutPromoCode = Price(totalPriceAmountWithoutPromoCode, currencyCode),
                paymentType = type,
                isBonusUsageAllowed = order.isBonusUsageAllowed,
                isBonusTicketRewardAllowed = order.isBonusTicketRewardAllowed,
                bonusTicket = bonusTicket,
                bonusWelcome = bonusPersonalWelcomeTicket,
                bonusAdditionalServices = maxBonusCanAdditionalServices,
                bonusUsed = bonusPart,
                bonusEarn = bonusGainedAmount,
                promocode = order.promoCodeJson,
                promocodeAmount = totalPriceAmountWithoutPromoCode - finalAmount,
                currency = currencyCode,
                additionalServices = prices,
                additionalBaggagePrice = cyrovia?.changeOptions?.price,
                markupEnabled = appConfigurationRepo.appConfig.isAncOblaVoEnabled,
                isAncLoading = (cyrovia == null),
                baggageOfferList = cyrovia?.ancillaryList
                        ?.map { it.toTripModel() }
                        ?: emptyList(),
                mealOfferList = cyrovia?.serviceList
                        ?.map { it.toBaggageModel() }
                        ?: emptyList(),
                airplaneSeatOfferList = cyrovia?.extraList
                        ?.map { it.toServiceModel() }
                        ?: emptyList(),
                markup = order.quoteDetailsJsonList
        )
    }

    /**
     * Maps a seat ancillary to a SeatSelectionProduct. Each !! on the offer target throws
     * NullPointerException when that index is missing, while a missing tripIndex just gives a null
     * TripIndex. vehicleTypes is always empty.
     */
    fun AirplaneSeatAncillary.toServiceModel(): SeatSelectionProduct {
        return SeatSelectionProduct(
                token = token.value,
                price = price,
                subgroup = subgroup.let { pSubGroup ->
                    pSubGroup.type
                },
                tripIndex = offerPosition.target.tripIndex
                        ?.let { TripIndex(it.toInt()) },
                row = offerPosition.target.recordIndex!!,
                column = offerPosition.target.segmentIndex!!,
                passengerIndex = offerPosition.target.passengerIndex!!,
                seatType = seatType.name,
                fareIndex = row,
                letter = SeatSelectionProduct.SeatLabel(position),
                vehicleTypes = emptyList()
        )
    }

    /**
     * Maps a baggage ancillary to a BaggageProduct. recordIndex, passengerIndex and fareVariantKey
     * must be present, or the !! throws. Each bag kind is uppercased and passed to
     * BagKind.valueOf, which throws IllegalArgumentException for a kind with no matching constant.
     */
    fun BaggageAncillary.toTripModel(): BaggageProduct {
        return BaggageProduct(
                token = token.value,
                price = price,
                subgroup = subgroup.let { pSubGroup ->
                    pSubGroup.type
                },
                quantity = offerPosition.target.recordIndex!!,
                tripIndex = offerPosition.target.tripIndex
                        ?.let { TripIndex(it.toInt()) },
                passengerIndex = PassengerIndex(offerPosition.target.passengerIndex!!),
                fareRecordId = FareRecordId.checkValue(offerPosition.target.fareVariantKey!!),
                isRequired = isBaggageSelected,
                bags = bags
                        .map {
                                baggage ->
                            BaggageProduct.BaggageDimensions(
                                    baggage.height,
                                    kind = BaggageProduct.BaggageDimensions.BagKind
                                        .valueOf(baggage.kind.uppercase()),
                                    baggage.length,
                                    baggage.maxSumSize,
                                    baggage.weight,
                                    baggage.width
                            )
                        },
                vehicleTypes = emptyList())
    }

    /**
     * Maps a meal ancillary to a MealProduct. fareVariantKey, recordIndex, segmentIndex and
     * passengerIndex are all required through !!, and recordIndex and segmentIndex are each read
     * twice. The Russian and English titles are wrapped together in one LocalizedText.
     */
    fun MealAncillary.toBaggageModel(): MealProduct {
        return MealProduct(
                token = token.value,
                price = price,
                subgroup = subgroup.let { pSubGroup ->
                    pSubGroup.type
                },
                fareVariantKey = FareRecordId.checkValue(offerPosition.target.fareVariantKey!!),
                tripIndex = offerPosition.target.tripIndex
                        ?.let { TripIndex(it.toInt()) },
                recordIndex = RecordIndex(offerPosition.target.recordIndex!!),
                segmentIndex = SegmentIndex(offerPosition.target.segmentIndex!!),
                dishIndex = offerPosition.target.recordIndex!!,
                quantity = offerPosition.target.segmentIndex!!,
                passengerIndex = PassengerIndex(offerPosition.target.passengerIndex!!),
                title = MealProduct.LocalizedText(titleRu, titleEn),
                infoText = infoText,
                included = multiselect,
                vehicleTypes = emptyList()
        )
    }

}
