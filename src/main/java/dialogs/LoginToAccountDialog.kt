package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import resources.R

/**
 * Asks a signed-out user to sign in; onLogin runs when they agree.
 */
fun showLoginToAccountDialog(activity: Activity, onLogin: () -> Unit): AlertDialog =
    AlertDialog.Builder(activity)
        .setMessage(R.string.login_to_account_message)
        .setPositiveButton(R.string.login_to_account_sign_in) { _, _ -> onLogin() }
        .setNegativeButton(R.string.login_to_account_cancel, null)
        .show()
