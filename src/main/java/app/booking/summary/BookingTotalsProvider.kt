/*
 * Builds the checkout booking total from the latest ticket, step-2 payment details, traveller
 * group, cart, selected fares, railway state and bonus state. When step-2 payment details exist,
 * their total and price info are wrapped as they are. Otherwise a total is assembled from fare
 * prices per age group, railway seat prices per record and baggage items from the cart. For any
 * record that has a railway price, that price replaces the fare price. The total kind then depends
 * on the ticket's transport modes and on whether railway data is still loading.
 */
package app.booking.summary

import app.avia.tariff.Step1TariffObservableProvider
import booking.checkout.PaymentDetails
import app.booking.priceinfo.BonusInfo
import app.booking.priceinfo.TotalPriceInfo
import app.orders.di.OrdersComponent
import app.passengers3.RailwayState
import app.payment6.BonusState
import app.traveller.AgeGroup
import app.traveller2.TravellerComponent
import app.traveller2.TravellerGroup
import ancillary4.BaggageProduct
import bonus.BonusCalculator
import bonus.BonusRepo
import order.results.SearchResultsSource
import checkout.repo.Step1TicketRepo
import checkout.summary.PriceTotal
import checkout.summary.PriceTotalAlt
import checkout.summary.PriceTotalCopy
import checkout.summary.PriceTotalFlagged
import checkout.summary.PriceTotalOther
import checkout.summary.Step1PaymentDetails
import checkout.summary.Step1Ticket
import checkout.summary.TotalPrice
import checkout.usecase.Step1PaymentDetailsUseCase
import core.result.Deferred
import layout.insets.None
import layout.insets.Optional
import layout.insets.toOptional
import fennorex.contract.MonthsSource
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.sum
import ru.zenvinex.core.main.model.sumOrNull
import ru.zenvinex.core.main.model.sumOrZero
import value.types.TransportType
import io.reactivex.Observable

class BookingTotalsProvider(
    private val getStep2PaymentDetailsUseCase: MonthsSource,
    private val step1TicketRepo: Step1TicketRepo,
    private val cartProviderRepository: SearchResultsSource,
    private val bonusRepo: BonusRepo,
    passengersSessionComponent: TravellerComponent,
    getStep1AviaTariffsStateChangedUseCase: Step1TariffObservableProvider,
    railwayComponent: OrdersComponent,
) : Step1PaymentDetailsUseCase {

    private val bonusCalculator = BonusCalculator()

    /**
     * Selected fare variants keyed by record index; distinctUntilChanged keeps an unchanged
     * selection from triggering a recomputation.
     */
    private val tariffsByRecord = getStep1AviaTariffsStateChangedUseCase()
        .map { it.selectedVariants }.distinctUntilChanged()

    private val cyleRixState = passengersSessionComponent.inputStore
        .observeChanges()
        .d1(Unit)
        .F0 { passengersSessionComponent.inputStore.getCyleRix() }
        .W()

    /**
     * Only a Deferred.Ready state contributes railway data; any other state maps through a null
     * value.
     */
    private val railwayStateFlow = railwayComponent.railwayStateStore()
        .asNonNullObservable()
        .F0 { (it as? Deferred.Ready)?.data.toOptional() }

    private fun sumTariffs(
        cyleRix: TravellerGroup,
        currencyISOAlpha3: String,
        selectedAviaTariffs: Collection<FareVariantJson>,
    ): Price {

        // Each AgeGroup entry gives one price, and the prices are summed in the ticket currency.
        // An age group with no travellers contributes a zero price.
        val agePrices = AgeGroup.entries.map {
            calculateAgePrice(it, cyleRix, selectedAviaTariffs, currencyISOAlpha3)
        }

        return agePrices.sumOrZero(currencyISOAlpha3)
    }

    private fun calculateBonus(
        step1Ticket: Step1Ticket,
        tariffsPrice: Price,
        bonusState: BonusState,
    ): Long =
        if (step1Ticket.isBonusTicketRewardAllowed && step1Ticket.isBonusAvailable) {
            bonusCalculator.calculate(tariffsPrice.amount, bonusState.ticketPercent)
        } else {
            0L
        }

    private fun sumTariffsAndRailway(
        cyleRix: TravellerGroup,
        railwayPrices: Map<RecordIndex, Price>,
        currencyISOAlpha3: String,
        selectedTariffs: Map<RecordIndex, FareVariantJson>,
    ): Price {
        // Fares for records already priced by railway are dropped so no record is counted twice.
        // Example: with records 0 and 1 selected and a railway price only for record 1, only
        // record 0's fare is summed, and record 1's railway price is added to it.
        val avs = selectedTariffs.filter { av ->
            av.key !in railwayPrices
        }.values
        val aviaTariffsAmount = sumTariffs(cyleRix, currencyISOAlpha3, avs)
        val railwayTariffsAmount = railwayPrices.values.sumOrZero(currencyISOAlpha3)
        return aviaTariffsAmount + railwayTariffsAmount
    }

    private fun buildTicketTotal(
        p2TotalPrice: PaymentDetails,
        ticket: Step1Ticket?,
        railwayState: RailwayState?,
    ): Optional<Step1PaymentDetails> {
        // The ticket is nullable here. With a null ticket, or with no railway state, the plain
        // PriceTotal kind is used.
        val totalPrice = if (
            railwayState != null &&
            ticket?.transportModes?.containsValue(TransportType.TRAIN) == true
        ) {
            PriceTotalOther(p2TotalPrice.totalPrice)
        } else {
            PriceTotal(p2TotalPrice.totalPrice)
        }
        return Step1PaymentDetails(
            totalPrice = totalPrice,
            priceInfo = p2TotalPrice.totalPriceInfo
        ).toOptional()
    }

    /**
     * Branch order matters: any AIRPLANE mode wins, even on a mixed trip. A train ticket without
     * state, or with loaded state, gets PriceTotalAlt. A train ticket still loading gets
     * PriceTotalFlagged.
     */
    private fun resolveTotalKind(
        ticket: Step1Ticket,
        railwayState: RailwayState?,
        totalPrice: Price,
    ): TotalPrice = when {
        ticket.transportModes.containsValue(TransportType.AIRPLANE) -> {
            PriceTotalCopy(totalPrice)
        }

        ticket.transportModes.containsValue(TransportType.TRAIN) &&
            (railwayState == null || !railwayState.isLoading) -> {
            PriceTotalAlt(totalPrice)
        }

        ticket.transportModes.containsValue(TransportType.TRAIN) &&
            railwayState != null && railwayState.isLoading -> {
            // ЖД-данные ещё загружаются: помечаем, что тотал может измениться
            val hasStubPrices = railwayState.seatMap.keys.any { segmentId ->
                railwayState.carriageType.contains(segmentId)
            }

            PriceTotalFlagged(
                totalPrice = totalPrice,
                willChange = hasStubPrices
            )
        }

        else -> {
            // Thrown inside the combineLatest combiner, so it reaches subscribers as an onError
            // and ends the stream.
            error("Неподдерживаемый вид транспорта")
        }
    }

    override fun invoke(): Observable<Optional<Step1PaymentDetails>> {
        // combineLatest emits only after every one of the seven sources has emitted at least once.
        // After that, any change in any source recomputes the result.
        return Observable.combineLatest(
            step1TicketRepo(),
            getStep2PaymentDetailsUseCase(),
            cyleRixState,
            cartProviderRepository.observeResults(),
            tariffsByRecord.distinctUntilChanged(),
            railwayStateFlow.W(),
            bonusRepo.observeBonusState().W()
        ) { step1Ticket, step2TotalPrice, cyleRix, cart, selectedTariffs, railwayState, bonusState ->
            step2TotalPrice.getValue()?.let { p2TotalPrice ->
                buildTicketTotal(p2TotalPrice, step1Ticket.getValue(), railwayState.getValue())
            } ?: step1Ticket.getValue()?.let { step1Ticket ->
                val railwayPrices = railwayState.getValue()?.let(::groupPricesByRecord) ?: emptyMap()
                val tariffsPrice = sumTariffsAndRailway(cyleRix, railwayPrices, step1Ticket.currencyIsoAlpha3, selectedTariffs)
                // A missing cart gives a null baggage price, which listOfNotNull then drops from
                // the total.
                val baggagePrice = cart.getOrNull()?.effectiveItems?.filterIsInstance<BaggageProduct>()?.map { it.price }?.sumOrNull()
                val totalPrice = listOfNotNull(tariffsPrice, baggagePrice)
                    .sumOrZero(step1Ticket.currencyIsoAlpha3)
                Step1PaymentDetails(
                    totalPrice = resolveTotalKind(step1Ticket, railwayState.getValue(), totalPrice),
                    priceInfo = TotalPriceInfo(
                        tariffsPrice = tariffsPrice,
                        bookingFee = null,
                        discounts = emptyList(),
                        additionalGoods = baggagePrice,
                        bonusInfo = BonusInfo(
                            bonusClick = 0L,
                            bonusBonus = calculateBonus(step1Ticket, tariffsPrice, bonusState),
                            bonusBooking = 0L,
                            bonusHotel = 0L
                        )
                    )
                ).toOptional()
            } ?: None
        }
            .distinctUntilChanged()
    }

    private fun calculateAgePrice(
        ageType: AgeGroup,
        cyleRix: TravellerGroup,
        selectedAviaTariffs: Collection<FareVariantJson>,
        currencyISOAlpha3: String,
    ): Price {
        // Number of travellers of this age in the group. Every fare's price for that age is
        // multiplied by this count.
        val ticketsAgeCount = cyleRix.groupSize.countOf(ageType)

        // Example: two fares with adult prices of 100 and 150 and two adults give 200 + 300 = 500.
        return selectedAviaTariffs.map {

            when (ageType) {
                AgeGroup.ADULT -> Price(it.farePrices.adultPriceAmount, currencyISOAlpha3)
                AgeGroup.CHILD -> Price(it.farePrices.childPriceAmount, currencyISOAlpha3)
                AgeGroup.INFANT -> Price(it.farePrices.infantPriceAmount, currencyISOAlpha3)
            }
                .times(ticketsAgeCount)
        }.sumOrZero(currencyISOAlpha3)
    }

    /**
     * Seat-map segments are grouped by record index, and the priceOf results for each record are
     * summed. Every group has at least one segment, so sum() never sees an empty list.
     */
    private fun groupPricesByRecord(state: RailwayState): Map<RecordIndex, Price> = state.seatMap
        .entries
        .groupBy { (segment, _) -> segment.recordIndex }
        .map { (recordIndex, entries) ->
            recordIndex to entries.map { (segmentId) -> state.priceOf(segmentId) }.sum()
        }
        .toMap()
}
