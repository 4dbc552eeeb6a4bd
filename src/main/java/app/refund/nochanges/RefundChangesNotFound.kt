/*
 * Renders a refund step as one Compose column: a title and subtitle, an optional tappable
 * description, a subtitle taken from state, then either a terms block with the fee or a support
 * service block with the uploader and switches, and finally next and close buttons. The content
 * comes from the refund state, the uploader state and plain parameters. Every user action goes
 * back up through the callback lambdas, so the composable keeps no state of its own. An analytics
 * screen event is sent once on entering composition. The two private builders make the styled
 * description whose tagged spans the click handler looks up by offset.
 */
package app.refund.nochanges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.lifecycleScope
import app.designsystem.AppTheme
import app.designsystem.button.ButtonDefaultPrimaryMedium as PrimaryMediumButton
import app.designsystem.button.ButtonDefaultSecondaryMedium as SecondaryMediumButton
import app.refund2.RefundNoChangesFoundState as State
import app.theme.Spacing
import app.theme.TextStyles
import app.refund.analytics2.RefundScreen
import uploader2.UploaderEvent
import uploader2.UploaderUiState
import app.refund.res.RefundStrings
import refund.ui.card.RefundTermsBlock
import kotlinx.coroutines.launch
import ru.zenvinex.core.main.utils.isNotNull

// Annotation tags marking the clickable spans of the description
private const val TAG_SUPPORT = "support"
private const val TAG_VOLUNTARY = "voluntary"

/**
 * The state flags choose the description, the texts and which block is shown. The fee default of
 * null always leads to the support service block.
 */
@Composable
fun RefundChangesNotFound(
    state: State,
    taldeRex: UploaderUiState,
    isEnabled: Boolean,
    analyticsScreenType: RefundScreen,
    onUploaderTriggerEvent: (UploaderEvent) -> Unit,
    onVoluntaryClick: () -> Unit,
    onSupportClick: () -> Unit,
    onNextClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
    onRuleLinkClick: () -> Unit,
    onRefundDocumentsLinkClick: () -> Unit,
    onConfirmationSwitchRowChanged: (Boolean) -> Unit,
    onOpenScreenEvent: (RefundScreen) -> Unit,
    onCancelSeatsSwitchRowChanged: (Boolean) -> Unit,
    fee: Long? = null,
    ruleText: String = "",
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The Unit key means this runs once each time the composable enters composition, not on every
    // recomposition. The launch goes into the lifecycle owner's scope, so the event call is tied
    // to that lifecycle rather than to this effect.
    LaunchedEffect(Unit) {
        lifecycleOwner.lifecycleScope.launch { onOpenScreenEvent(analyticsScreenType) }
    }
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.horizontalPadding, vertical = Spacing.verticalPadding)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(RefundStrings.title),
            modifier = Modifier.padding(bottom = Spacing.horizontalPadding),
            color = AppTheme.colors.textPrimary,
            style = TextStyles.mobileHeadlineH1Default(),
        )
        Text(
            text = stringResource(RefundStrings.subtitle),
            color = AppTheme.colors.textSecondary,
            style = TextStyles.mobileTextMediumNormal(),
        )
        // Nothing is shown when neither flag is set. When both are set, voluntaryRefundSelected
        // wins because it is checked first.
        if (state.voluntaryRefundSelected || state.supportServiceSelected) {
            val description = if (state.voluntaryRefundSelected) {
                getSupportServiceDescription()
            } else if (state.supportServiceSelected) {
                getVoluntaryDescription()
            } else {
                AnnotatedString("")
            }
            // Only the annotated spans react to taps. Suppose description_start is 10 characters
            // and voluntary_refund is 8. The voluntary annotation then covers offsets 10 to 17, so
            // a tap at 12 calls onVoluntaryClick and a tap at 5 calls nothing. Each builder adds a
            // single tag, so a tap fires at most one callback.
            ClickableText(
                text = description,
                style = TextStyles.mobileTextMediumNormal(),
                onClick = { offset ->
                    description.getStringAnnotations(
                        tag = TAG_VOLUNTARY,
                        start = offset,
                        end = offset,
                    ).firstOrNull()?.let {
                        onVoluntaryClick()
                    }
                    description.getStringAnnotations(
                        tag = TAG_SUPPORT,
                        start = offset,
                        end = offset,
                    ).firstOrNull()?.let {
                        onSupportClick()
                    }
                },
            )
        }
        // The text resource comes from state, so the heading changes with the refund case without
        // this code branching.
        Text(
            modifier = Modifier.padding(
                top = Spacing.verticalPadding,
                bottom = Spacing.small,
            ),
            text = stringResource(state.refundSubtitleRes),
            color = AppTheme.colors.textPrimary,
            style = TextStyles.mobileHeadlineH3Default(),
        )

        // The terms block needs both a fee and the support service flag. If either is missing, the
        // support service block is shown instead.
        if (fee.isNotNull() && state.supportServiceSelected) {
            RefundTermsBlock(
                onRuleLinkClick = onRuleLinkClick,
                refundAmount = fee,
                ruleText = ruleText,
            )
        } else {
            // The cancel-seats switch shows the isEnabled parameter, not a field of state. The
            // confirmation switch is driven by state.confirmationSwitchOn.
            RefundSupportServiceBlock(
                email = state.email,
                taldeRex = taldeRex,
                isConfirmationChecked = state.confirmationSwitchOn,
                isCancelSeatsChecked = isEnabled,
                onUploaderTriggerEvent = onUploaderTriggerEvent,
                onConfirmationLinkClick = onRefundDocumentsLinkClick,
                onConfirmationSwitchRowChanged = onConfirmationSwitchRowChanged,
                onCancelSeatsSwitchRowChanged = onCancelSeatsSwitchRowChanged,
            )
        }

        // The label comes from state.refundDescriptionRes and is wrapped as an AnnotatedString for
        // the design system button.
        PrimaryMediumButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing.medium),
            text = AnnotatedString(
                stringResource(state.refundDescriptionRes),
            ),
            onClick = onNextClick,
        )
        SecondaryMediumButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing.large),
            text = AnnotatedString(
                stringResource(RefundStrings.close),
            ),
            onClick = onCloseButtonClick,
        )
    }
}

/**
 * Builds grey text with only the voluntary refund phrase highlighted and tagged TAG_VOLUNTARY.
 * This is the text used when voluntaryRefundSelected is true.
 */
@Composable
private fun getSupportServiceDescription(): AnnotatedString {
    val firstLineFirstSpan = stringResource(RefundStrings.description_start)
    val firstLineSecondSpan = stringResource(RefundStrings.voluntary_refund)
    val secondLineFirstSpan = stringResource(RefundStrings.description_middle)
    val secondLineSecondSpan = stringResource(RefundStrings.support_service)
    val greySpanStyle = SpanStyle(color = AppTheme.colors.textSecondary)
    val greenSpanStyle = SpanStyle(color = AppTheme.colors.textTertiary)
    return buildAnnotatedString {
        withStyle(greySpanStyle) { append(firstLineFirstSpan) }
        // The push and pop bracket exactly the highlighted phrase. Without the pop, the annotation
        // would run on to the end of the text, and taps on the trailing grey words would also call
        // onVoluntaryClick.
        pushStringAnnotation(
            tag = TAG_VOLUNTARY,
            annotation = "",
        )
        withStyle(greenSpanStyle) { append(firstLineSecondSpan) }
        pop()
        withStyle(greySpanStyle) {
            append(secondLineFirstSpan)
            append(secondLineSecondSpan)
        }
    }
}

/**
 * Builds grey text with only the support service phrase highlighted and tagged TAG_SUPPORT. This
 * is the text used when only supportServiceSelected is true.
 */
@Composable
private fun getVoluntaryDescription(): AnnotatedString {
    val firstLineFirstSpan = stringResource(RefundStrings.description_start)
    val firstLineSecondSpan = stringResource(RefundStrings.voluntary_refund)
    val firstLineThirdSpan = stringResource(RefundStrings.description_middle)
    val secondLineSecondSpan = stringResource(RefundStrings.support_service)
    val greySpanStyle = SpanStyle(color = AppTheme.colors.textSecondary)
    val greenSpanStyle = SpanStyle(color = AppTheme.colors.textTertiary)
    return buildAnnotatedString {
        withStyle(greySpanStyle) {
            append(firstLineFirstSpan)
            append(firstLineSecondSpan)
            append(firstLineThirdSpan)
        }
        pushStringAnnotation(
            tag = TAG_SUPPORT,
            annotation = "",
        )
        withStyle(greenSpanStyle) {
            append(secondLineSecondSpan)
        }
        // Pop closes the annotation right after the last appended span, so its range ends at the
        // end of the text.
        pop()
    }
}
