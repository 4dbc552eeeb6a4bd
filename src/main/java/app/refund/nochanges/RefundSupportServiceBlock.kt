/*
 * Renders the no-changes refund block: a label with the support email in bold, a confirmation
 * switch, a sentence ending in a tappable link, the uploader and the cancel-seats toggle. The
 * switch value is kept in isIconVisibleState, which also decides whether UploaderContent appears.
 * Link taps and switch changes go to the caller's callbacks, and uploader events go to
 * onUploaderTriggerEvent.
 */
package app.refund.nochanges

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.designsystem.ThemeAccess
import component.switchRowMedium
import app.theme.Spacing
import app.theme.TextStyles
import refund.ui.components.CancelSeatsToggle
import strings.RefundStrings
import uploader2.UploaderContent
import uploader2.UploaderEvent
import uploader2.UploaderUiState

@Composable
fun RefundSupportServiceBlock(
    email: String,
    taldeRex: UploaderUiState,
    isConfirmationChecked: Boolean,
    isCancelSeatsChecked: Boolean,
    onUploaderTriggerEvent: (UploaderEvent) -> Unit,
    onConfirmationLinkClick: () -> Unit,
    onConfirmationSwitchRowChanged: (Boolean) -> Unit,
    onCancelSeatsSwitchRowChanged: (Boolean) -> Unit,
) {
    // remember has no key, so isConfirmationChecked is read only on first composition; after that
    // this state holds the value.
    val isIconVisibleState = remember { mutableStateOf(isConfirmationChecked) }
    Text(
        color = ThemeAccess.colors.textSecondary,
        style = TextStyles.mobileTextMediumNormal(),
        text = buildAnnotatedString {
            append(stringResource(RefundStrings.supportEmailLabel))
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(email)
            }
        },
    )
    // The row gets the MutableState itself, and the callback passes on the value held in that
    // state, not an argument of its own.
    switchRowMedium(
        modifier = Modifier.padding(top = Spacing.medium),
        checked = isIconVisibleState,
        onCheckedChange = {
            onConfirmationSwitchRowChanged(isIconVisibleState.value)
        },
        text = AnnotatedString(stringResource(RefundStrings.noChangesConfirmationSwitch)),
    )
    val confirmationNoChangeAnnotatedText = buildAnnotatedString {
        withStyle(SpanStyle(color = ThemeAccess.colors.textSecondary)) {
            append(stringResource(RefundStrings.noChangesConfirmationText))
        }
        // Only the link text between this push and pop carries the confirmation tag, so taps on
        // the grey sentence before it match no annotation.
        pushStringAnnotation(tag = "confirmation", annotation = "")
        withStyle(
            style = SpanStyle(
                color = ThemeAccess.colors.linkText,
            ),
        ) {
            append(stringResource(RefundStrings.noChangesConfirmationLink))
        }
        pop()
    }
    // onClick gets a character offset, and the lookup over offset..offset finds the tagged span
    // covering that character; firstOrNull is null outside the link, so nothing fires.
    ClickableText(
        text = confirmationNoChangeAnnotatedText,
        style = TextStyles.mobileTextMediumNormal(),
        onClick = { offset ->
            confirmationNoChangeAnnotatedText.getStringAnnotations(
                tag = "confirmation",
                start = offset,
                end = offset,
            ).firstOrNull()
                ?.let {
                    onConfirmationLinkClick()
                }
        },
    )
    // Reading the state here makes this block recompose when the switch flips, which adds or
    // removes the uploader.
    if (isIconVisibleState.value) {
        UploaderContent(taldeRex, onUploaderTriggerEvent, Modifier.padding(top = Spacing.medium))
    }
    CancelSeatsToggle(
        checked = isCancelSeatsChecked,
        onCancelSeatsSwitchRowChanged = onCancelSeatsSwitchRowChanged,
        modifier = Modifier.padding(top = Spacing.large),
    )
}
