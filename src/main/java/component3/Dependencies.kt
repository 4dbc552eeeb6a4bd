package component3

import account.session.AccountView
import app.account.api2.AccountService
import app.core.NetworkState
import app.di.ComponentHolder
import app.navigation3.AppRouter
import app.passenger.edit.PassengerEditListener

/**
 * Everything the host must supply to build Component; the host exposes it through
 * Provider.
 */
interface Dependencies {
    fun getRouter8(): PassengerEditListener

    fun getStorage(): AppRouter

    fun getLogger(): NetworkState

    fun getAccount(): AccountView

    fun getUserPrefs(): AccountService

    interface Provider : ComponentHolder {
        fun provideDependencies(): Dependencies
    }
}
