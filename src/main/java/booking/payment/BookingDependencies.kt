/*
 * Groups the router, price formatter, analytics, account view, account service and app
 * configuration that a booking payment component receives as one deps value.
 */
package booking.payment

import account.session.AccountView
import api.contract.AppConfiguration
import app.account.api2.AccountService
import app.analytics8.AnalyticsService
import app.format.PriceFormatter
import app.navigation3.AppRouter

interface BookingDependencies {
    val router: AppRouter
    val priceFormatter: PriceFormatter
    val analytics: AnalyticsService
    val account: AccountView
    val accountService: AccountService
    val appConfiguration: AppConfiguration
}
