/*
 * Declares every service the card-payment component needs. ComponentBuilderFactoryHolder reads all
 * of them to build a CardPaymentViewModel and its CartStateCombiner. Many types repeat those in
 * the booking payment bundle under other names. For example, the combiner's BaseAction slot is
 * filled by messageRepository here but by config there, and its BaseController slot by
 * responseHandler.
 */
package normetec

import action.BaseAction
import api.contract.AppConfiguration2
import account.session.AccountView
import app.account.api2.AccountService
import app.bonuses.BonusesStore
import app.velvelix.VelveLixLauncher
import app.format.PriceFormatter
import app.messages.MessageSource
import app.orders.di.OrdersComponent
import app.payment.flow.DevicePaymentSubmitter
import app.ui.state.StatefulController
import booking.flow.PayForBookingUseCase
import help.route.RouteHolder
import insurance.InsuranceProvider
import order.results.SearchResultsSource
import order.results.SearchResultsStore
import payment4.PaymentHandler
import presentation.BaseController
import search.model.BaseSearchModel
import action2.BaseAction as SyncBaseAction
import di.ComponentHolder

interface ComponentDependencies {
    val account: AccountView
    /**
     * responseHandler reaches only the CartStateCombiner, where it fills the BaseController slot.
     */
    val responseHandler: BaseController

    /**
     * ComponentBuilderProvider sits among the properties but is a nested type, not a member that
     * implementations supply.
     */
    interface ComponentBuilderProvider : ComponentHolder {
        val dependencies: ComponentDependencies
    }

    val fileService: BonusesStore
    /**
     * apiClient is passed twice, once to the view model and once to the combiner.
     */
    val apiClient: PaymentHandler
    val router: AppConfiguration2
    val authService: StatefulController

    val navigator: PriceFormatter
    val storage: AccountService
    val sessionStorage: SearchResultsSource
    val syncService: SyncBaseAction

    val searchResultLauncher: VelveLixLauncher
    val cryptoService: RouteHolder
    val messageRepository: BaseAction
    val contactsService: PayForBookingUseCase
    val notificationHelper: OrdersComponent
    /**
     * The element type is nullable; it is passed through cast() before the combiner receives it.
     */
    val eventBus: MessageSource<BaseSearchModel?>

    val paymentService: DevicePaymentSubmitter
    val crashReporter: InsuranceProvider
    val networkState: SearchResultsStore
}
