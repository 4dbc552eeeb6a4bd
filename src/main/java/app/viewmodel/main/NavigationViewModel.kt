/*
 * Forwards each action to a single AppRouter call; the router method used, not the function name,
 * decides what happens.
 */
package app.viewmodel.main

import app.navigation3.AppRouter
import app.ui2.BaseViewModel

class NavigationViewModel(private val router: AppRouter) : BaseViewModel() {

    fun openSearch() = router.finishFlow()

    fun openOrders() = router.reload()

    fun openHotels() = router.resetTabs()

    fun openSupport() = router.restartApp()

    fun openProfile() = router.closeDialog()

    fun openSignIn(data: Any?) = router.navigateTo("SIGN_IN", data)
}
