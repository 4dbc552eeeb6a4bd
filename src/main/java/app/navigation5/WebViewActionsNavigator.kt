package app.navigation5

import app.navigation3.AppRouter
import webactions.WebViewActionsHandler

/**
 * Opens the web view actions screen directly on the given router, synchronously, without a
 * Completable.
 */
class WebViewActionsNavigator(
    private val router: AppRouter,
) : WebViewActionsHandler {
    override fun openWebViewActions() {
        router.navigateTo("WEB_VIEW_ACTIONS", 318)
    }
}
