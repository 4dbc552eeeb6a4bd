package appupdateui

import android.view.View
import com.google.android.material.snackbar.Snackbar
import resources.R

/**
 * Tells the user that a downloaded update is ready and installs it when they choose to restart.
 */
class UpdateNotification(private val anchor: Anchor) {

    sealed class Anchor {
        class ViewAnchor(val view: View) : Anchor()
    }

    fun interface Callback {
        fun onUpdateDownloaded(install: () -> Unit)
    }

    fun getCallback(): Callback = Callback { install ->
        val view = (anchor as Anchor.ViewAnchor).view
        Snackbar.make(view, R.string.in_app_update_downloaded, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.in_app_update_restart) { install() }
            .show()
    }
}

object UpdateNotificationFactory {
    fun create(anchor: UpdateNotification.Anchor): UpdateNotification = UpdateNotification(anchor)
}
