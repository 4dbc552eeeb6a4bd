/*
 * Two objects set lateinit fields by hand. BankCardInjector fills a BankCardFragment, and
 * CardPresenterInjector fills a CardPresenter. Each method assigns one value to one field and
 * checks nothing. A field that no call sets throws on its first read.
 */
package bankcard.ui

import account.session.AccountView
import app.account.api2.AccountService
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.payment.card2.PaymentCardViewModel
import paymentanalytics.AnalyticsAware
import ru.zenvinex.credit_card.view.CardViewDelegate

/** Sets BankCardFragment's injected fields (what Dagger's generated members injector does). */
object BankCardInjector {
    @JvmStatic fun injectViewModelFactory(handler: BankCardFragment, value: PaymentCardViewModel.PaymentCardViewModelFactory) { handler.viewModelFactory = value }
    @JvmStatic fun injectCardView(handler: BankCardFragment, value: CardViewDelegate) { handler.creditCardViewDelegate = value }
}

/** Sets CardPresenter's injected fields (what Dagger's generated members injector does). */
object CardPresenterInjector {
    /**
     * Each method is named after the field it fills, not after the value's type: injectNavigator
     * takes a PriceFormatter, and injectTicketRepo takes an AnalyticsAware.
     */
    @JvmStatic fun injectStorage(handler: CardPresenter, value: AppRouter) { handler.storage = value }
    @JvmStatic fun injectAccount(handler: CardPresenter, value: AccountView) { handler.account = value }
    @JvmStatic fun injectUserPrefs(handler: CardPresenter, value: AccountService) { handler.userPrefs = value }
    @JvmStatic fun injectNavigator(handler: CardPresenter, value: PriceFormatter) { handler.navigator = value }
    @JvmStatic fun injectCardView(handler: CardPresenter, value: CardViewDelegate) { handler.cardView = value }
    @JvmStatic fun injectTicketRepo(handler: CardPresenter, value: AnalyticsAware) { handler.ticketRepo = value }
}
