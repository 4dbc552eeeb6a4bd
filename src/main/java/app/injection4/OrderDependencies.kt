/*
 * Lists what an OrderComponent can take from its host: a router, the account, an account service,
 * a localization setting provider and a link factory. The nested builder interface lets a
 * ComponentHolder supply that set.
 */
package app.injection4

import account.session.AccountView
import app.account.api2.AccountService
import app.component.ComponentHolder
import app.hotel.link.LinkFactory
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter

interface OrderDependencies {

    fun getParentRouter(): AppRouter

    fun getAccount(): AccountView

    fun getUserPrefs(): AccountService

    fun getLocalizationSettingProvider(): LocalizationSettingProvider

    fun getLinkFactory(): LinkFactory

    interface OrderDependenciesBuilder : ComponentHolder {

        fun getOrderDependencies(): OrderDependencies
    }
}
