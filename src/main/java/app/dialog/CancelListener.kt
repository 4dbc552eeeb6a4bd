/*
 * Cancelling a dialog answers its router request with null; data must be an ActionRequest, or the
 * cast throws.
 */
package app.dialog

import android.content.DialogInterface
import app.navigation3.AppRouter.ActionRequest

class CancelListener(private val owner: ScreenDialogs, val data: Any?) : DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface?) {
        val requestId = (data as ActionRequest).id
        owner.router.handleResult(requestId, null)
    }

}
