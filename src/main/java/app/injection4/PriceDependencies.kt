/*
 * Lists what a PriceComponent takes from its host: the router, account and account service. The
 * nested builder lets a ComponentHolder supply them.
 */
package app.injection4

import account.session.AccountView
import app.account.api2.AccountService
import app.component.ComponentHolder
import app.navigation3.AppRouter

interface PriceDependencies {

    fun getParentRouter(): AppRouter

    fun getAccount(): AccountView

    fun getUserPrefs(): AccountService

    interface PriceDependenciesBuilder : ComponentHolder {

        fun getPriceDependencies(): PriceDependencies
    }
}
