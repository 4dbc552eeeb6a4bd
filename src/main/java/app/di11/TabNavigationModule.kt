/*
 * Resolves navigators and routers from a RouterRegistry by tab key. It also wires a TabsStateStore
 * into the RouterRegistry, which needs that TabsHost first.
 */
package app.di11

import account.session.AccountView
import api.contract.AppConfiguration2
import app.analytics8.AnalyticsService
import app.mainflow.RouterRegistry
import app.mainflow.TabsStateStore
import app.navigation3.AppRouter
import app.navigation3.AsyncRouter
import app.navigation3.TabsHost
import app.navigation4.NavigatorHolder

object TabNavigationModule {

    const val MAIN = "main"
    const val HELPERS = "HELPERS"
    /**
     * The getAdditional methods below look up SECOND_STEP, whose value is "ADDITIONAL".
     */
    const val SECOND_STEP = "ADDITIONAL"

    @JvmStatic
    fun getMainNavigator(holder: RouterRegistry): NavigatorHolder =
        holder.getRouter(MAIN).navigatorHolder

    /**
     * The cast throws ClassCastException if the router registered under MAIN is not an AppRouter.
     */
    @JvmStatic
    fun getMainRouter(holder: RouterRegistry): AppRouter =
        holder.getRouter(MAIN).router as AppRouter

    /**
     * No conversion happens here. The same AppRouter instance is returned, seen through its
     * AsyncRouter supertype.
     */
    @JvmStatic
    fun asNavigationRouter(appRouter: AppRouter): AsyncRouter = appRouter

    @JvmStatic
    fun getAdditionalNavigator(holder: RouterRegistry): NavigatorHolder =
        holder.getRouter(SECOND_STEP).navigatorHolder

    @JvmStatic
    fun getAdditionalRouter(holder: RouterRegistry): AppRouter =
        holder.getRouter(SECOND_STEP).router as AppRouter

    @JvmStatic
    fun createTabIdRepository(account: AccountView, configRepo: AppConfiguration2): TabsHost {
        return TabsStateStore(account, configRepo)
    }

    /**
     * The tabIdRepository passed here is the TabsHost from createTabIdRepository, so that method
     * must be called first.
     */
    @JvmStatic
    fun createNavigatorHolder(tabIdRepository: TabsHost, analytics: AnalyticsService, configRepo: AppConfiguration2): RouterRegistry {
        return RouterRegistry(tabIdRepository, analytics, configRepo)
    }
}
