/*
 * Builds alert dialogs for passenger document errors and for a generic confirm or cancel prompt.
 * Each function creates an AlertDialog and returns it unshown, leaving display to the caller.
 */
package app.dialogs2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.resources.StringResourceIds
import ui.dialog2.DialogBuilder

/**
 * Returns null unless data is a map that holds both names as strings, so callers must handle a
 * missing dialog.
 */
fun Activity.showPassengerErrorDialog(data: Any?, dialogId: String): AlertDialog? {
    val dataMap = data as? Map<*, *>
    val firstName = dataMap?.get("PARAM_FIRST_NAME") as? String
    val lastName = dataMap?.get("PARAM_LAST_NAME") as? String
    return if (firstName != null && lastName != null) {
        // Any dialogId not listed falls back to the generic invalid document number message.
        val errorResId = when (dialogId) {
            "DIALOG_INVALID_BIRTH_CERTIFICATE" -> StringResourceIds.invalidBirthCertificate
            "DIALOG_INVALID_RU_PASSPORT_NUMBER" -> StringResourceIds.invalidRuPassportNumber
            "DIALOG_INVALID_INTERNATIONAL_PASSPORT_NUMBER" -> StringResourceIds.invalidInternationalPassportNumber
            "DIALOG_DOCUMENT_EXPIRATION_DATE_ERROR" -> StringResourceIds.documentExpirationDateError
            else -> StringResourceIds.invalidDocumentNumber
        }
        val subtitle = getString(StringResourceIds.documentErrorHint)
        // The full name fills the error string's format placeholder; with first name A and last
        // name B, the argument passed is "A B".
        val title = String.format(getString(errorResId), "$firstName $lastName")
        DialogBuilder(this)
            .setMessageWithTitle(title, subtitle)
            .setPrimaryButtonRes(android.R.string.ok)
            .setCancelable()
            .create()
    } else {
        null
    }
}

/**
 * Only the primary button runs onPositiveButtonTap; the cancel button is given no callback here.
 */
fun Activity.createConfirmationDialog(onPositiveButtonTap: () -> Unit): AlertDialog {
    return DialogBuilder(this)
        .setMessageWithTitle(getString(StringResourceIds.confirmTitle), getString(StringResourceIds.confirmMessage))
        .setPrimaryButtonRes(StringResourceIds.confirmButton, onPositiveButtonTap)
        .setSecondaryButtonRes(StringResourceIds.cancelButton)
        .setCancelable()
        .create()
}
