package orderslistdi

import account.session.AccountView
import airlines.AirlinesRepo
import api.contract.AppConfiguration
import app.core.NetworkState
import app.marketing.NotificationPermissionStore
import app.marketing.NotificationSettingsRepository
import app.navigation3.AppRouter
import brand.GetBrandUseCase
import di.ComponentHolder
import orders.OrdersAnalyticsActions
import orders.api.Pager

/**
 * What the orders tab (OrdersAllFragment) takes from its host: OrdersViewModel's inputs and the lists' airlines.
 */
interface OrdersListDependencies {

    val accountView: AccountView

    val ordersPager: Pager

    val ordersAnalytics: OrdersAnalyticsActions

    val appRouter: AppRouter

    val networkState: NetworkState

    val notificationSettingsRepository: NotificationSettingsRepository

    val notificationPermissionStore: NotificationPermissionStore

    val appConfiguration: AppConfiguration

    val getBrandUseCase: GetBrandUseCase

    val airlinesRepo: AirlinesRepo

    /** The orders tab's host: a parent fragment, MainActivity or the application. */
    interface Provider : ComponentHolder {
        fun provideOrdersListDependencies(): OrdersListDependencies
    }
}
