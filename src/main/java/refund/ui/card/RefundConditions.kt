/*
 * Renders the refund conditions step: a title, then a terms block given the refund amount and rule
 * text, then next and close buttons. Both buttons pass their clicks straight to the caller's
 * callbacks. On entering composition it reports RefundScreen.CONDITIONS once through the lifecycle
 * owner's coroutine scope. Unlike the seat selector, neither button is given an enabled flag, so
 * both use whatever default the button components have.
 */
package refund.ui.card

import app.refund.analytics2.RefundScreen
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.lifecycleScope
import app.designsystem.button.ButtonDefaultPrimaryMedium as PrimaryMediumButton
import app.designsystem.button.ButtonDefaultSecondaryMedium as SecondaryMediumButton
import kotlinx.coroutines.launch
import resources.RefundStrings
import theme.ThemeAccess
import app.theme.Spacing
import app.theme.TextStyles

@Composable
internal fun RefundConditions(
    refundAmount: Long,
    appBrand: String,
    onRuleLinkClick: () -> Unit,
    onNextClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
    onOpenScreenEvent: (RefundScreen) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reports the screen opening through the lifecycle scope
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once per entry into composition. Recomposing with a
        // new refundAmount or appBrand does not send the event again.
        lifecycleOwner.lifecycleScope.launch {
            onOpenScreenEvent(RefundScreen.CONDITIONS)
        }
    }

    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.horizontalPadding, vertical = Spacing.verticalPadding)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(RefundStrings.conditionsTitle),
            modifier = Modifier.padding(bottom = Spacing.horizontalPadding),
            color = ThemeAccess.colors.textPrimary,
            style = TextStyles.mobileHeadlineH1Default()
        )

        // refundAmount, appBrand (as the rule text) and the rule link callback are passed on unchanged.
        RefundTermsBlock(
            onRuleLinkClick = onRuleLinkClick,
            refundAmount = refundAmount,
            ruleText = appBrand,
        )

        // The next button sits below the terms block with buttonSpacing as its top gap, not the
        // verticalPadding the seat selector uses.
        PrimaryMediumButton(
            text = AnnotatedString(stringResource(RefundStrings.conditionsNextButton)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing.buttonSpacing()),
            onClick = { onNextClick() },
        )
        // Close uses the same top spacing as next, so both buttons are spaced evenly below the
        // terms block.
        SecondaryMediumButton(
            text = AnnotatedString(stringResource(RefundStrings.conditionsCloseButton)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing.buttonSpacing()),
            onClick = { onCloseButtonClick() },
        )
    }
}
