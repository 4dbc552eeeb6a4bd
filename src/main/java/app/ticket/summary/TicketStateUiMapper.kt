/*
 * Converts each TicketState variant into a PaymentDetailsSection for the payment details screen.
 * toUiState resolves the brand name and dispatches on the state's type. Air and single-service
 * states go to the additional services mapper, regular passengers to TicketPriceMapper and railway
 * passengers to RailwayPassengerUiMapper, both followed by a section total computed here, and the
 * discount state goes to DiscountSummaryMapper. markupEnabled is passed down as isNetPriceShown
 * and also decides which quote price feeds the passenger totals.
 */
package app.ticket.summary

import additionalservices.ui.mapper.AdditionalServicesItemMapper as ReadyAdditionalServicesMapper
import additionalservices.ui.mapper.orderWithPassengers
import currency.CurrencyTool
import booking.checkout.PaymentDetails
import booking.checkout.Ticket
import brand.GetBrandUseCase
import payment.details.state.AdditionalTripData
import payment.details.state.PaymentDetailsAirPassengerState
import payment.details.state.PaymentDetailsPassengerTrip
import payment.details.state.PaymentDetailsSection
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.sumOrNull
import ru.zenvinex.core.main.model.zero
import ticket.state.TicketState
import ticket.state.TicketState.AirPassenger
import ticket.state.TicketState.Discount
import ticket.state.TicketState.Railway
import ticket.state.TicketState.RegularPassenger
import ticket.state.TicketState.SingleService

internal class TicketStateUiMapper(
    private val airPassengerUiMapper: TicketPriceMapper,
    private val railwayPassengerUiMapper: RailwayPassengerUiMapper,
    private val step2additionalServicesUiMapper: ReadyAdditionalServicesMapper,
    private val getBrandUseCase: GetBrandUseCase,
    private val discountMapper: DiscountSummaryMapper,
    private val currencyTool: CurrencyTool,
) {

    fun toUiState(
        state: TicketState,
        step2Ticket: Ticket,
        step2PaymentDetails: PaymentDetails,
        totalDiscount: Price,
        markupEnabled: Boolean,
        selectedTariffs: Map<RecordIndex, FareVariantJson>,
    ): PaymentDetailsSection {
        // Computed once for every state before dispatch, although only the regular and railway
        // branches receive it.
        val brandName = getBrandUseCase().getTitle(AppBrand.Case.GENITIVE)

        // Used as an expression with no else branch, so adding a TicketState variant requires a
        // new branch here.
        return when (state) {
            is AirPassenger -> mapAirPassenger(
                state = state,
                markupEnabled = markupEnabled,
            )

            is SingleService -> mapSingleService(
                state = state,
                markupEnabled = markupEnabled,
            )

            is RegularPassenger -> mapRegularPassengers(
                state = state,
                step2Ticket = step2Ticket,
                step2PaymentDetails = step2PaymentDetails,
                brandName = brandName,
                markupEnabled = markupEnabled,
                tariffs = selectedTariffs,
            )

            is Railway -> mapRailwayPassengers(
                state = state,
                step2Ticket = step2Ticket,
                brandName = brandName,
                step2PaymentDetails = step2PaymentDetails,
                markupEnabled = markupEnabled,
            )

            is Discount -> mapDiscount(
                state = state,
                step2PaymentDetails = step2PaymentDetails,
                step2Ticket = step2Ticket,
                totalDiscount = totalDiscount,
            )
        }
    }

    /**
     * Services are mapped as one flat list, with the parent marked final and the state's own
     * discount applied.
     */
    private fun mapAirPassenger(
        state: AirPassenger,
        markupEnabled: Boolean,
    ) = PaymentDetailsSection.ServiceGroupSection(
        title = state.title,
        list = step2additionalServicesUiMapper.mapFlatItems(
            services = state.offer.details.services,
            bookingSummary = state.offer.details.price,
            isParentFinal = true,
            discount = state.discount,
            isNetPriceShown = markupEnabled,
        ),
    )

    /**
     * One item per traveller in list order; the plain Int index is passed here, whereas the
     * railway branch wraps it in PassengerIndex.
     */
    private fun mapRegularPassengers(
        state: RegularPassenger,
        step2Ticket: Ticket,
        step2PaymentDetails: PaymentDetails,
        brandName: String,
        markupEnabled: Boolean,
        tariffs: Map<RecordIndex, FareVariantJson>,
    ): PaymentDetailsSection.PassengerSection {
        val passengerItems = step2Ticket.travellers.mapIndexed { passengerIndex, traveller ->
            airPassengerUiMapper.createPassengerItem(
                state = state,
                step2Ticket = step2Ticket,
                step2PaymentDetails = step2PaymentDetails,
                traveller = traveller,
                brandName = brandName,
                isNetPriceShown = markupEnabled,
                passengerIndex = passengerIndex,
                airTariffs = tariffs,
            )
        }

        // The section total combines base fares with each passenger's additional services; see
        // sumPassengerPrices.
        val price = sumPassengerPrices(
            recordIndex = state.recordIndex,
            step2Ticket = step2Ticket,
            passengers = passengerItems,
            markupEnabled = markupEnabled,
        )

        return PaymentDetailsSection.PassengerSection(
            title = state.title,
            list = passengerItems,
            price = currencyTool.formatPrice(price, showCurrency = true),
            isNetPriceShown = markupEnabled,
            isServicesExpanded = false,
        )
    }

    private fun mapDiscount(
        state: Discount,
        step2PaymentDetails: PaymentDetails,
        step2Ticket: Ticket,
        totalDiscount: Price,
    ): PaymentDetailsSection.DiscountSection {
        // Fetches the brand title again instead of reusing the value from toUiState, so both calls
        // must agree on the same case.
        val brandName = getBrandUseCase().getTitle(AppBrand.Case.GENITIVE)

        // Arguments are positional: total price, summary total, ticket, brand title and total
        // discount, in that order.
        val item = discountMapper.mapDiscountSummarySection(
            step2PaymentDetails.totalPriceInfo.price,
            step2PaymentDetails.totalPriceInfo.summary.total,
            step2Ticket,
            brandName,
            totalDiscount,
        )

        return PaymentDetailsSection.DiscountSection(
            title = state.title,
            list = item,
        )
    }

    private fun mapRailwayPassengers(
        state: Railway,
        step2Ticket: Ticket,
        brandName: String,
        step2PaymentDetails: PaymentDetails,
        markupEnabled: Boolean,
    ): PaymentDetailsSection.RailwayPassengerSection {
        // Starts at zero in the ticket currency. A traveller whose age type has no quote detail in
        // this record adds nothing. Travellers sharing an age type each add the same quote, so two
        // adults with a 3000 quote total 6000.
        val price = step2Ticket.travellers.fold(
            Price.zero(step2Ticket.currencyIsoAlpha3),
        ) { acc, passenger ->
            val quoteDetail = step2Ticket.quoteDetails[state.recordIndex]
                ?.firstOrNull { it.passengerType == passenger.ageType }
                ?: return@fold acc

            // With markup enabled the full totalPrice is added; otherwise only markup.total is
            // added.
            if (markupEnabled) {
                acc + quoteDetail.totalPrice
            } else {
                acc + quoteDetail.markup.total
            }
        }

        // The PassengerIndex wraps the traveller's list position, which toPassengerUi uses to look
        // up the seat and the bedding product.
        val placeText = step2Ticket.travellers.mapIndexed { passengerIndex, traveller ->
            railwayPassengerUiMapper.toPassengerUi(
                state = state,
                step2Ticket = step2Ticket,
                passengerIndex = PassengerIndex(passengerIndex),
                traveller = traveller,
                brandName = brandName,
                rzdBeddingInfo = step2PaymentDetails.rzdBeddingInfo,
            )
        }

        return PaymentDetailsSection.RailwayPassengerSection(
            title = state.routeTitle,
            list = placeText.orderWithPassengers(),
            price = currencyTool.formatPrice(price, showCurrency = true),
            isNetPriceShown = markupEnabled,
            isServicesExpanded = false,
        )
    }

    /**
     * Same base-fare fold as the railway section, followed by a second fold over the already-built
     * passenger items that adds their additional services.
     */
    private fun sumPassengerPrices(
        recordIndex: RecordIndex,
        step2Ticket: Ticket,
        passengers: List<PaymentDetailsAirPassengerState>,
        markupEnabled: Boolean,
    ): Price {
        // Step 1: sum base prices from quote details, filtered by each passenger's age type
        val basePrice = step2Ticket.travellers.fold(
            Price.zero(step2Ticket.currencyIsoAlpha3),
        ) { acc, passenger ->
            val quoteDetail = step2Ticket.quoteDetails[recordIndex]
                ?.firstOrNull { it.passengerType == passenger.ageType }
                ?: return@fold acc

            // With markup enabled the full totalPrice is added; otherwise only markup.total is
            // added.
            if (markupEnabled) {
                acc + quoteDetail.totalPrice
            } else {
                acc + quoteDetail.markup.total
            }
        }

        // Step 2: sum additional services for each passenger, if they exist.
        return passengers.fold(basePrice) { acc, passenger ->
            when (val trip = passenger.paymentDetailsPassengerTrip) {
                is PaymentDetailsPassengerTrip.OneWayTrip -> {
                    // A null sum means the trip has no priced services, and the running total is
                    // left unchanged.
                    trip.additionalTripData.sumAdditionalServices()?.let { acc + it }
                        ?: acc
                }

                is PaymentDetailsPassengerTrip.RoundTrip ->
                    mutableListOf<Price>().apply {
                        // Both directions are collected and the list is summed onto the total, so
                        // forward services of 500 with no backward services add 500. An empty list
                        // leaves the total unchanged.
                        trip.additionalTripData.sumAdditionalServices()?.let { add(it) }
                        trip.backwardAdditionalTripData.sumAdditionalServices()?.let { add(it) }
                    }.takeIf { it.isNotEmpty() }
                        ?.fold(acc) { total, servicePrice -> total + servicePrice }
                        ?: acc

                // A passenger without a trip contributes only to the base fare from step 1.
                PaymentDetailsPassengerTrip.NoTrip -> acc
            }
        }
    }

    private fun mapSingleService(
        state: SingleService,
        markupEnabled: Boolean,
    ) = PaymentDetailsSection.AdditionalServicesSection(
        title = state.title,
        list = step2additionalServicesUiMapper.mapGroupedItems(
            airSegmentIndex = 1,
            railwaySegmentIndex = 1,
            services = state.offer.details.services,
            bookingSummary = state.offer.details.price,
            isParentFinal = true,
            discount = state.discount,
            isNetPriceShown = markupEnabled,
        ),
    )

    /**
     * Combines the first, last and others prices, leaving out the null ones through listOfNotNull;
     * callers treat a null result as nothing to add.
     */
    private fun AdditionalTripData.sumAdditionalServices(): Price? =
        listOfNotNull(first?.price, last?.price, others.map { it.price }.sumOrNull())
            .sumOrNull()
}
