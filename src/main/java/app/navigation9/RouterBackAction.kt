package app.navigation9

import app.navigation3.AppRouter
import search.filters.SearchRouter
import we.b_2
import ye.a_2

/**
 * Does the same back navigation as SubscriptionRouterActions.getDepartureInput.
 */
internal class RouterBackAction(private val appRouter: AppRouter) : SearchRouter {

    override fun events(): b_2 {
        return b_2.fromAction { appRouter.goBack() }
            .subscribeOn(a_2.a())
    }
}
