package app.di.module

import app.promocode.PromoCodeComponent
import app.promocode4.PromoCodeApplier
import app.promocode4.PromoCodeClearAction
import app.promocode4.PromoCodeStateProvider
import booking.order.TicketStore

internal object PromoCodeAccessors {
    @JvmStatic
    fun getPromoCodeFeature(promoCodeComponent: PromoCodeComponent): PromoCodeStateProvider  = promoCodeComponent.stateProvider()
    @JvmStatic
    fun getPromoCodeRepository(promoCodeComponent: PromoCodeComponent): TicketStore = promoCodeComponent.ticketStore()
    @JvmStatic
    fun getPromoCodeStatus(promoCodeComponent: PromoCodeComponent): PromoCodeClearAction = promoCodeComponent.clearAction()
    @JvmStatic
    fun getPromoCodeHistory(promoCodeComponent: PromoCodeComponent): PromoCodeApplier = promoCodeComponent.applier()
}
