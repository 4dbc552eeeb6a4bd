/*
 * Shows the outcome screen of a refund flow from a RefundResultState: an illustration, a title, a
 * description, an optional time line and one or two action buttons. The caller owns isLoading and
 * both callbacks; this composable only reads them, disabling the buttons while loading and
 * forwarding taps upward. Optional pieces appear only when the state carries them, so one layout
 * serves results with or without an email, a time note or a secondary action.
 */
package refund.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import app.designsystem.AppThemeAccess
import app.designsystem.button.ButtonDefaultPrimaryMedium as PrimaryMediumButton
import app.designsystem.button.ButtonDefaultSecondaryMedium as SecondaryMediumButton
import app.refund2.RefundResultState
import app.theme.Spacing
import app.theme.TextStyles

@Composable
fun RefundResult(
    state: RefundResultState,
    isLoading: Boolean,
    onSubmitClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.contentSpacing(), vertical = Spacing.screenVerticalPadding())
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When email is non-empty it is passed as a format argument, so a description resource
        // with a placeholder gets the address filled in. With an empty email the resource is read
        // unformatted.
        val description = if (state.email.isNotEmpty()) stringResource(state.description,
            state.email
        ) else stringResource(state.description)

        // contentDescription is null, so accessibility services skip the image as decorative.
        // ContentScale.Fit with fillMaxWidth scales it to the column width without cropping.
        Image(
            imageVector = ImageVector.vectorResource(id = state.imageRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(),
            contentScale = ContentScale.Fit
        )

        Text(
            text = stringResource(state.titleRes),
            style = TextStyles.mobileHeadlineH1Default(),
            color = AppThemeAccess.current.textPrimary,
            modifier = Modifier
                .padding(vertical = Spacing.contentSpacing())
        )
        Text(
            text = description,
            style = TextStyles.mobileTextMediumNormal(),
            color = AppThemeAccess.current.textSecondary,
            modifier = Modifier.padding(bottom = Spacing.contentSpacing())
        )

        // timeDescription is a ready-made string rather than a resource id, and an empty value
        // drops the whole line, including its bottom padding.
        if (state.timeDescription.isNotEmpty()) {
            Text(
                text = state.timeDescription,
                style = TextStyles.mobileTextMediumNormal(),
                color = AppThemeAccess.current.textSecondary,
                modifier = Modifier
                    .padding(bottom = Spacing.contentSpacing())
            )
        }

        // While isLoading is true both buttons are disabled, so taps do not reach onSubmitClick or
        // onCancelClick.
        PrimaryMediumButton(
            text = AnnotatedString(stringResource(state.buttonTextRes)),
            modifier = Modifier.fillMaxWidth().padding(top = Spacing.contentSpacing()),
            enabled = !isLoading,
            onClick = { onSubmitClick() },
        )

        // A null secondaryButtonTextRes means no secondary button is composed, and onCancelClick
        // can then never fire from this screen.
        state.secondaryButtonTextRes?.let {
            SecondaryMediumButton(
                text = AnnotatedString(stringResource(it)),
                modifier = Modifier.fillMaxWidth().padding(top = Spacing.buttonSpacing()),
                enabled = !isLoading,
                onClick = { onCancelClick() },
            )
        }
    }
}
