package app.pdf

import android.app.Activity
import android.app.AlertDialog
import androidx.annotation.StringRes

/** The plain error dialog of the PDF screens: an optional title, the message and an OK button. */
object ErrorDialogs {
    fun show(activity: Activity, title: String?, @StringRes messageRes: Int) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
