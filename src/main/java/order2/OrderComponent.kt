/*
 * A Dagger component for the order screen. It is built from OrderDependencies plus a bound
 * OrderViewModelArgs instance, exposes view models and presenters, and injects OrderFragment.
 */
package order2

import app.booking.bonus.PaymentViewModel as BonusesInfoViewModel
import app.booking.bonus.BonusesViewModel
import app.payment.PaymentMethodViewModel
import app.payment.PaymentViewModel
import app.oblavo.BaggageViewModel
import app.oblavo.NotificationsViewModel
import app.oblavo.OnlineRegViewModel
import app.oblavo.RefundPresenter
import app.oblavo.SupportPresenter
import dagger.BindsInstance
import dagger.Component
import pushsettings.ui.PushSettingsViewModel

@Component(
    dependencies = [
        OrderDependencies::class,
    ],
)
interface OrderComponent {

    @Component.Factory
    interface OrderComponentFactory {
        fun create(
            deps: OrderDependencies,
            @BindsInstance orderViewModelArgs: OrderViewModelArgs,
        ): OrderComponent
    }

    /**
     * Dagger resolves each of these properties by its declared type; the property names play no
     * part.
     */
    val orderRouter: OrderViewModel
    val paymentFactory: RefundPresenter.RefundPresenterFactory
    val seatMapProvider: NotificationsViewModel
    val ticketPresenter: PaymentViewModel
    val analyticsTracker: BonusesViewModel
    val bookingRepository: PaymentMethodViewModel
    val discountInteractor: SupportPresenter
    val oblavoNavigator: BaggageViewModel
    val reviewTracker: BonusesInfoViewModel
    val priceCalculatorProvider: PushSettingsViewModel
    val featureToggles: OnlineRegViewModel

    companion object {
        /**
         * Lets callers supply the dependencies and arguments in a single call.
         */
        fun create(deps: OrderDependencies, args: OrderViewModelArgs): OrderComponent =
            order2.OrderComponentFactory.createFactory().create(deps, args)
    }

    fun bindArguments(fragment: OrderFragment)
}
