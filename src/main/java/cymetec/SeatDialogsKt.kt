/*
 * Builds three seat-selection confirmation dialogs through the same DialogBuilder chain. Each
 * resolves its title and message strings from the given Context, then wires the primary button to
 * onReturnToSeatSelection and the secondary button to onProceedWithoutSeatSelection. The three
 * differ only in their strings, primary button label and image.
 */
package cymetec

import android.content.Context

import androidx.appcompat.app.AlertDialog

import text.ColorRes
import text.DialogStrings

import ui.dialog2.DialogBuilder

/**
 * Uses the same button labels as the proceed-without-seats dialog but its own title, message and
 * image.
 */
fun createReturnToSeatsDialog(
    context: Context,
    onReturnToSeatSelection: () -> Unit,
    onProceedWithoutSeatSelection: () -> Unit,
): AlertDialog = DialogBuilder(context)
    .setMessageWithTitle(
        context.getString(DialogStrings.returnToSeatsTitle),
        context.getString(DialogStrings.returnToSeatsMessage),
    )
    .setPrimaryButtonRes(DialogStrings.selectSeatsButton, onReturnToSeatSelection)
    .setSecondaryButtonRes(DialogStrings.proceedWithoutSeatsButton, onProceedWithoutSeatSelection)
    .setImage(ColorRes.returnToSeatsImage)
    .create()

fun createProceedWithoutSeatsDialog(
    context: Context,
    onReturnToSeatSelection: () -> Unit,
    onProceedWithoutSeatSelection: () -> Unit,
): AlertDialog = DialogBuilder(context)
    .setMessageWithTitle(
        context.getString(DialogStrings.proceedWithoutSeatsTitle),
        context.getString(DialogStrings.proceedWithoutSeatsMessage),
    )
    .setPrimaryButtonRes(DialogStrings.selectSeatsButton, onReturnToSeatSelection)
    .setSecondaryButtonRes(DialogStrings.proceedWithoutSeatsButton, onProceedWithoutSeatSelection)
    .setImage(ColorRes.proceedWithoutSeatsImage)
    .create()

/**
 * Labels the primary button changeSeatsButton but uses the same image as the proceed-without-seats
 * dialog.
 */
fun createSeatChangeDialog(
    context: Context,
    onReturnToSeatSelection: () -> Unit,
    onProceedWithoutSeatSelection: () -> Unit,
): AlertDialog = DialogBuilder(context)
    .setMessageWithTitle(
        context.getString(DialogStrings.seatChangeTitle),
        context.getString(DialogStrings.seatChangeMessage),
    )
    .setPrimaryButtonRes(DialogStrings.changeSeatsButton, onReturnToSeatSelection)
    .setSecondaryButtonRes(DialogStrings.proceedWithoutSeatsButton, onProceedWithoutSeatSelection)
    .setImage(ColorRes.proceedWithoutSeatsImage)
    .create()
