/*
 * Stacks two full-width buttons, confirm above cancel, on the primary background colour. The solid
 * background hides any content scrolled underneath when this footer is overlaid on a scrolling
 * screen. The confirm button is enabled only while `confirmed` is false. The cancel button stays
 * enabled in every state. Both clicks are simply forwarded to the caller, which owns the confirmed
 * flag.
 */
package elmemex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import app.theme.Spacing
import resources.R
import theme.AppTheme
import app.designsystem.button.ButtonDefaultPrimaryLarge as PrimaryButton
import app.designsystem.button.ButtonDefaultSecondaryMedium as SecondaryButton

@Composable
fun MealFooter(
    confirmed: Boolean,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier
            .background(AppTheme.colors.backgroundPrimary)
            .fillMaxWidth()
            .padding(Spacing.contentPadding)
    ) {
        // `enabled = !confirmed` blocks repeat confirm taps once the caller reports the selection
        // as confirmed, and re-enables the button if that flag returns to false.
        PrimaryButton(
            text = buildAnnotatedString { append(stringResource(R.string.meal_confirm)) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !confirmed,
            onClick = { onConfirmClick() }
        )
        // The top padding of `Spacing.spacer` separates this button from the confirm button above
        // it.
        SecondaryButton(
            text = buildAnnotatedString { append(stringResource(R.string.meal_cancel)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing.spacer),
            onClick = onCancelClick
        )
    }
}
