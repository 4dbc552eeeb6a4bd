/*
 * Adapts an AppRouter to the PdfRouter interface, so PDF screens navigate back and show the
 * no-connection dialog through the app router.
 */
package app.dialog2

import app.navigation3.AppRouter
import ui.pdf.PdfRouter

interface DialogProvider {

    companion object {
        @JvmStatic
        fun create(router: AppRouter): PdfRouter = DialogRouterAdapter(router)
    }

    private class DialogRouterAdapter(private val router: AppRouter) : PdfRouter {

        override fun goBack() {
            router.goBack()
        }

        override fun showNoConnection() {
            // Shows the no-connection case as a dialog opened by a fixed key.
            router.openDialog("DIALOG_INTERNET_REQUIRED")
        }
    }

}
