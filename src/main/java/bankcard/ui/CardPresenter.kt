/*
 * Holds six collaborators as lateinit fields and has no logic. They are set from outside after
 * construction, for example through CardPresenterInjector. Reading one before then throws
 * UninitializedPropertyAccessException.
 */
package bankcard.ui

import account.session.AccountView
import app.account.api2.AccountService
import app.format.PriceFormatter
import app.navigation3.AppRouter
import paymentanalytics.AnalyticsAware
import ru.zenvinex.credit_card.view.CardViewDelegate
import javax.inject.Inject

/** The card screen's collaborators, filled by the card component (FeatureComponent.injectCardPresenter). */
class CardPresenter {
    @Inject lateinit var storage: AppRouter
    @Inject lateinit var account: AccountView
    @Inject lateinit var userPrefs: AccountService
    @Inject lateinit var navigator: PriceFormatter
    @Inject lateinit var cardView: CardViewDelegate
    @Inject lateinit var ticketRepo: AnalyticsAware
}
