/*
 * Produces a stream of price states for the booking cart. Booking messages, railway state, cart
 * providers and bonus events are each reduced to a trigger and combined with combineLatest. Every
 * combined emission runs computeState, which pulls the current booking, fares, cart, insurance,
 * VIP, promocode and bonus data straight from the repositories. The tickets and services computed
 * there feed PriceCalculator for the total and BonusCalculator for the earned bonuses.
 */
package app.pricing

import action.BaseAction
import app.bonuses.BonusEvent
import app.bonuses.BonusesStore
import app.insurance.state.InsuranceChanged
import app.messages.MessageSource
import app.orders.di.OrdersComponent
import app.passengers3.RailwayState
import app.promocode.PromoCodeApplied
import app.promocode.PromoCodeReset
import app.search.state.FareSelected
import app.ui.state.StatefulController
import booking5.Booking
import booking5.BookingState
import core.result.Deferred
import help.route.RouteHolder
import insurance.InsuranceProvider
import order.results.SearchResultsSource
import order.results.SearchResultsStore
import payment2.PaymentInfoChanged
import payment4.PaymentHandler
import presentation.BaseController
import search.model.BaseSearchModel
import action2.BaseAction as VipProductRepository
import io.reactivex.Observable
import com.gojuno.koptional.Optional

/**
 * Пересчитывает состояние цены при событиях бронирования, изменении ЖД-данных,
 * корзины и бонусов.
 */
class CartStateCombiner(
    private val bookingEventReceiver: MessageSource<BaseSearchModel>,
    private val bookingRepository: BaseAction,
    private val aviaFaresRepository: StatefulController,
    private val cartRepository: SearchResultsStore,
    private val bonusesStore: BonusesStore,
    private val railwayComponent: OrdersComponent,
    private val quoteDetailsRepository: BaseController,
    private val paymentRepository: PaymentHandler,
    private val insurancesRepository: InsuranceProvider,
    private val vipProductRepository: VipProductRepository,
    private val promocodeRepository: RouteHolder,
    private val cartProviderRepository: SearchResultsSource,
) {

    /**
     * Only cart-relevant messages become Unit ticks. startWith(Unit) lets combineLatest emit
     * before any such message arrives.
     */
    private val cartEvents = bookingEventReceiver.messages
        .filter(::filterCartEvent)
        .map(::mapCartEvent)
        .startWith(Unit)

    /**
     * Only SucceededState messages pass, and their payload is dropped because computeState rereads
     * the booking itself.
     */
    private val bookingStatusEvents = bookingEventReceiver.messages
        .filter(::filterBookingCreated)
        .map(::mapBookingStatus)
        .startWith(Unit)

    /**
     * This has no startWith, so no price state is emitted until navigation reports its first
     * state. All non-ready states map to an empty Optional, so only the first of a run of them
     * passes.
     */
    private val railwayState = railwayComponent.navigation.getStateChanges()
        .map(::mapRailwayState)
        .distinctUntilChanged()

    /**
     * This also has no startWith, so the first state waits for the first result. Equal consecutive
     * results are ignored.
     */
    private val cartProviders = cartProviderRepository.observeResults().distinctUntilChanged()

    private val bonusUpdates = bonusesStore.events
        .map(::mapBonusUpdate)
        .startWith(Unit)

    /**
     * The combined values are ignored. Each emission from any source recomputes the whole state
     * from current repository values.
     */
    fun observeState(): Observable<PriceState> {
        return Observable.combineLatest(
            cartEvents,
            bookingStatusEvents,
            railwayState,
            cartProviders,
            bonusUpdates,
        ) { _, _, _, _, _ -> computeState() }
    }

    fun computeState(): PriceState {
        // No price is shown without a booking result, or while the booking status is CREATED.
        val booking = bookingRepository.result ?: return PriceState.Unavailable

        if (booking.bookingStatus == Booking.BookingStatus.CREATED) {
            return PriceState.Unavailable
        }

        val cart = cartRepository.currentState().value

        // Railway data is passed only when the navigation state is Ready; otherwise it is null.
        val tickets = calculate(
            booking,
            aviaFaresRepository.getState(),
            (railwayComponent.navigation.state as? Deferred.Ready)?.data,
            paymentRepository.getPayment(),
            quoteDetailsRepository.router
        )

        val services = collectPaidServices(cart, insurancesRepository.getInsurances(), vipProductRepository.request)

        // The amount being spent is used for the discount, and when it is non-zero it also
        // switches off both earned bonuses.
        val usedBonusAmount = bonusesStore.amountUse
        val price = PriceCalculator.calculate(tickets, services, promocodeRepository.route, usedBonusAmount)

        // The store's amountBalance serves as the ticket fraction here, and amountCrossale as the
        // service fraction below.
        val ticketsBonus = BonusCalculator.calculateTicketsBonus(
            tickets = tickets,
            bonusParams = booking.bonusParams,
            ticketPercent = bonusesStore.amountBalance,
            usedBonusAmount = usedBonusAmount
        )

        val additionsBonus = BonusCalculator.calculateAdditionsBonus(
            services = services,
            bonusParams = booking.bonusParams,
            additionsPercent = bonusesStore.amountCrossale,
            usedBonusAmount = usedBonusAmount
        )

        // The welcome bonus is added only on the account's first order and does not depend on the
        // spent amount.
        val welcomeBonus = if (booking.isFirstOrderForAccount) bonusesStore.amountBonus else 0L

        val bonus = PriceState.Available.BonusInfo(ticketsBonus, additionsBonus, welcomeBonus)

        // The last flag records whether a cart state exists at all.
        val details = PriceState.Available.Details(tickets, services, cart != null)

        return PriceState.Available(price, bonus, details)
    }

    private fun filterBookingCreated(it: BaseSearchModel): Boolean {
        return it is BookingState.SucceededState
    }

    /**
     * Like mapBonusUpdate and mapCartEvent, this discards the message and returns Unit, turning it
     * into a pure trigger.
     */
    private fun mapBookingStatus(it: BaseSearchModel) {
    }

    private fun mapBonusUpdate(it: BonusEvent) {
    }

    private fun mapRailwayState(it: Deferred<RailwayState>) = Optional.toOptional((it as? Deferred.Ready)?.data)

    private fun filterCartEvent(event: BaseSearchModel): Boolean {
        // Only these six event types trigger a cart recalculation (the VIP status's store sends VipProductCreated on each change); all others are dropped.
        return event is FareSelected || event is PaymentInfoChanged || event is InsuranceChanged || event is PromoCodeApplied || event is PromoCodeReset || event is vip.VipProductCreated
    }

    private fun mapCartEvent(it: BaseSearchModel) {
    }
}
