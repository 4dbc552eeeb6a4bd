/*
 * Provides two Activity extensions that build a titled dialog from string resources with
 * DialogBuilder and display it through showSafely. showConfirmDialog adds a secondary button that
 * runs no callback, so only the primary button triggers onPositive. showOkDialog has a single
 * button using the platform "OK" string.
 */
package account.signup

import android.app.Activity
import app.navigation.Strings
import ui.dialog2.DialogBuilder
import app.ext2.showSafely

fun Activity.showConfirmDialog(
    onPositive: () -> Unit
) {
    (
        DialogBuilder(this)
            .setMessageWithTitle(
                getString(Strings.confirmDialogTitle),
                getString(Strings.confirmDialogMessage)
            )
            .setPrimaryButtonRes(Strings.confirmDialogPositive) {
                // Runs only when the primary button is pressed.
                onPositive()
            }
            .setSecondaryButtonRes(Strings.confirmDialogNegative).create()
    ).showSafely()
}

fun Activity.showOkDialog(
    onPositive: () -> Unit
) {
    (
        DialogBuilder(this)
            .setMessageWithTitle(
                getString(Strings.okDialogTitle),
                getString(Strings.okDialogMessage)
            )
            .setPrimaryButtonRes(android.R.string.ok) {
                onPositive()
            }
            .create()
    ).showSafely()
}
