/*
 * Builds the app's AlertDialogs as extension functions, each chaining DialogBuilder calls for
 * message, title, buttons and sometimes an image, then returning the created dialog without
 * showing it. The show functions at the end call those builders and hand the result to
 * DialogUtils.showSafely or showSafelyIn. Error dialogs take their own path: showErrorDialog turns
 * a Throwable into ErrorInfo with toErrorViewState, and buildErrorDialog lays out buttons
 * according to which texts that ErrorInfo carries. buildErrorDialog returns null, so nothing is
 * shown, when there is no ErrorInfo. The two price-change builders color the new price inside
 * their second message.
 */
package app.ui.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.errors2.ErrorInfo
import app.ext2.DialogUtils
import app.ext2.SpannableUtils
import app.ext2.toErrorViewState
import text.ColorRes
import text.ColorResources
import text.DialogStrings
import ui.dialog2.DialogBuilder

fun Activity.buildNewSearchDialog(onNewSearch: () -> Unit): AlertDialog {
    return DialogBuilder(this)
        .setMessageWithTitle(getString(DialogStrings.newSearchMessage), getString(DialogStrings.newSearchTitle))
        .setPrimaryButtonRes(DialogStrings.newSearch, onNewSearch)
        .setImage(ColorRes.searchIllustration)
        .create()
}

/**
 * A null messageResId falls back to the default message string, and a null primaryAction is passed
 * on as is for the OK button.
 */
fun Activity.buildMessageDialog(primaryAction: (() -> Unit)?, messageResId: Int?): AlertDialog =
    DialogBuilder(this)
        .setMessageWithTitle(getString(messageResId ?: DialogStrings.defaultMessage))
        .setPrimaryButtonRes(android.R.string.ok, primaryAction)
        .create()

fun Context.buildErrorDialog(
    primaryAction: (() -> Unit)?,
    secondaryAction: (() -> Unit)?,
    errorInfo: ErrorInfo?
): AlertDialog? {
    // No ErrorInfo means no dialog, and showErrorDialog relies on this null to skip showing
    // anything.
    errorInfo ?: return null
    val builder = DialogBuilder(this)
        .setMessageWithTitle(errorInfo.message, errorInfo.title)
    val primaryText = errorInfo.primaryButtonText
    val secondaryText = errorInfo.secondaryButtonText
    // The button layout follows which texts exist. With neither text, there is a lone secondary OK
    // button with no action. With only the secondary text, that text moves to the primary slot
    // together with secondaryAction. Otherwise the primary text is set, and the secondary text is
    // passed on even when it is null.
    when {
        primaryText == null && secondaryText == null ->
            builder.setSecondaryButtonText(getString(android.R.string.ok), null)
        primaryText == null && secondaryText != null ->
            builder.setPrimaryButtonText(secondaryText, secondaryAction)
        else ->
            builder.setPrimaryButtonText(primaryText, primaryAction)
                .setSecondaryButtonText(secondaryText, secondaryAction)
    }
    return builder.create()
}

fun Activity.buildSettingsDialog(type: Int): AlertDialog {
    // Type 1 selects the first-time message; 0 and every other value get the same regular message.
    val messageId = when (type) {
        1 -> DialogStrings.settingsMessageFirst
        0 -> DialogStrings.settingsMessage
        else -> DialogStrings.settingsMessage
    }
    return DialogBuilder(this)
        .setMessageWithTitle(getString(messageId), getString(DialogStrings.settingsTitle))
        .setPrimaryButtonRes(DialogStrings.openSettings) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
        .setSecondaryButtonRes(android.R.string.ok)
        .setCancelable()
        .create()
}

fun Activity.buildInfoDialog(onClick: () -> Unit): AlertDialog =
    DialogBuilder(this)
        .setMessageWithTitle(getString(DialogStrings.infoMessage), getString(DialogStrings.infoTitle))
        .setSecondaryButtonRes(DialogStrings.infoButton, onClick)
        .create()

fun Activity.buildPriceChangedDialog(
    oldPriceText: String,
    newPriceText: String,
    primaryAction: (() -> Unit)?
): AlertDialog =
    DialogBuilder(this)
        .setMessageAndTitleSequence(
            getString(DialogStrings.oldPrice, oldPriceText),
            SpannableUtils.toSpannable(getString(DialogStrings.newPrice, newPriceText)).apply {
                // The span starts at length minus the price length, so it covers the last
                // newPriceText.length characters. For a 14-character message ending in a
                // 3-character price, it starts at index 11. The price is highlighted only when the
                // formatted string ends with it.
                SpannableUtils.setColorSpan(
                    this,
                    applicationContext,
                    ColorResources.priceChangedHighlight,
                    length - newPriceText.length
                )
            }
        )
        .setPrimaryButtonRes(DialogStrings.acceptNewPrice, primaryAction)
        .create()

fun Activity.buildPriceChangedSearchDialog(
    oldPriceText: String,
    newPriceText: String,
    primaryAction: (() -> Unit)?,
    newSearchAction: () -> Unit
): AlertDialog =
    DialogBuilder(this)
        .setMessageAndTitleSequence(
            getString(DialogStrings.oldPriceSearch, oldPriceText),
            SpannableUtils.toSpannable(getString(DialogStrings.newPriceSearch, newPriceText)).apply {
                // This uses the same trailing-characters highlight as the price-changed dialog,
                // with its own color and the search strings.
                SpannableUtils.setColorSpan(
                    this,
                    applicationContext,
                    ColorResources.priceChangedSearchHighlight,
                    length - newPriceText.length
                )
            }
        )
        .setPrimaryButtonRes(DialogStrings.acceptNewPrice, primaryAction)
        .setSecondaryButtonRes(DialogStrings.newSearch, newSearchAction)
        .create()

fun Activity.buildPromoCodePriceDialog(
    withoutPromoCodePriceText: String,
    onContinue: () -> Unit,
    onChangePromoCode: () -> Unit
): AlertDialog {
    // trimIndent drops the blank first and last lines and the shared indent, leaving the promo
    // message and the price line on two lines.
    val message = """
                    ${getString(DialogStrings.promoCodeMessage)}
                    ${getString(DialogStrings.priceWithoutPromoCode, withoutPromoCodePriceText)}
                """.trimIndent()

    return DialogBuilder(this)
        .setMessageWithTitle(message, getString(DialogStrings.promoCodeTitle))
        .setPrimaryButtonRes(DialogStrings.promoCodeContinue, onContinue)
        .setSecondaryButtonRes(DialogStrings.changePromoCode, onChangePromoCode)
        .create()
}

fun Activity.buildFindNewTicketDialog(onClickFindNewTicket: () -> Unit): AlertDialog =
    DialogBuilder(this)
        .setMessageWithTitle(getString(DialogStrings.findNewTicketMessage), getString(DialogStrings.findNewTicketTitle))
        .setPrimaryButtonRes(DialogStrings.newSearch, onClickFindNewTicket)
        .setImage(ColorRes.ticketIllustration)
        .create()

fun Activity.buildFindNewFlightDialog(onClickFindNewTicket: () -> Unit): AlertDialog =
    DialogBuilder(this)
        .setMessageWithTitle(getString(DialogStrings.findNewFlightMessage), getString(DialogStrings.findNewFlightTitle))
        .setPrimaryButtonRes(DialogStrings.newSearch, onClickFindNewTicket)
        .setImage(ColorRes.searchIllustration)
        .create()

/**
 * messageResId has no default but follows a defaulted parameter, so callers that leave
 * primaryAction out must pass it by name.
 */
fun Activity.showMessageDialog(
    primaryAction: (() -> Unit)? = null,
    messageResId: Int?
) = DialogUtils.showSafely(buildMessageDialog(primaryAction, messageResId))

fun Context.showErrorDialog(
    primaryAction: (() -> Unit)? = null,
    secondaryAction: (() -> Unit)? = null,
    throwable: Throwable
) {
    val errorInfo = toErrorViewState(throwable)
    buildErrorDialog(primaryAction, secondaryAction, errorInfo)?.let {
        DialogUtils.showSafely(it)
    }
}

/**
 * The first and second settings dialogs differ only in the type passed to buildSettingsDialog, 1
 * or 0.
 */
fun Activity.showFirstSettingsDialog() =
    DialogUtils.showSafelyIn(buildSettingsDialog(1), this)

fun Activity.showSecondSettingsDialog() =
    DialogUtils.showSafelyIn(buildSettingsDialog(0), this)
