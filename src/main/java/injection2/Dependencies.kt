/*
 * Lists the router, account and configuration objects the component needs; its Builder is also a
 * ComponentHolder and produces them.
 */
package injection2

import account.session.AccountView
import api.contract.AppConfiguration2
import app.navigation3.AppRouter
import di.ComponentHolder

interface Dependencies {

    val storage: AppRouter
    val account: AccountView
    val config2: AppConfiguration2

    interface Builder : ComponentHolder {
        fun build(): Dependencies
    }

}
