/*
 * Renders an error state as a centered column holding an illustration, a title and a message, plus
 * a modal dialog that wraps that same column in a rounded card with a primary button beneath it.
 * Because the dialog reuses the column, changes to its padding or background show in both forms.
 * The dialog keeps no state and only passes button clicks and dismiss requests up to its caller.
 */
package app.whatsnew3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider
import app.designsystem.AppTheme
import app.designsystem.button.PrimaryButton
import app.theme.Spacing
import app.theme.TextStyles
import app.whatsnew.R

/**
 * Fills the width and wraps its height; the bottom padding is the block gap rather than the
 * vertical padding, which leaves a tighter edge for content stacked below, as the dialog does with
 * its button.
 */
@Composable
fun showErrorState() {
    Column(
        modifier =
            Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(AppTheme.colors.backgroundPrimary)
                .padding(
                    start = Spacing.horizontalPadding,
                    top = Spacing.verticalPadding,
                    end = Spacing.horizontalPadding,
                    bottom = Spacing.blockGap,
                ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is decorative, so it has no content description; FillWidth scales it to the
        // column width, and its height follows the drawable's aspect ratio.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.whats_new_error_image),
            contentDescription = null,
            modifier =
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // The larger block gap separates the image from the text, while the smaller text gap below
        // keeps the title and message grouped.
        Spacer(
            modifier =
                Modifier.height(Spacing.blockGap),
        )
        Text(
            text = stringResource(R.string.whats_new_error_title),
            style = TextStyles.mobileHeadlineH1Default(),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
        )
        Spacer(
            modifier =
                Modifier.height(Spacing.textGap),
        )
        Text(
            text = stringResource(R.string.whats_new_error_message),
            style = TextStyles.mobileTextSmallNormal(),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Neither callback closes the dialog by itself: a back press or an outside tap calls
 * onDismissRequest, the button calls onButtonClick, and the caller must stop composing this to
 * hide it.
 */
@Composable
fun showErrorStateDialog(
    onButtonClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The cast expects the content view's parent to implement DialogWindowProvider, and the dim
    // behind the dialog is set to 0.5 on the 0 to 1 scale. The Card stacks its content in a
    // column, and the button repeats the column's background and horizontal padding so both read
    // as one surface.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        content = {
            val parentView = LocalView.current
            val dialogWindowProvider = parentView.parent as DialogWindowProvider
            dialogWindowProvider.window.setDimAmount(0.5f)

            Card(
                shape = RoundedCornerShape(Spacing.cornerRadius),
                content = {
                    showErrorState()
                    PrimaryButton(
                        textResult = AnnotatedString(stringResource(R.string.whats_new_error_button)),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .background(AppTheme.colors.backgroundPrimary)
                                .padding(
                                    start = Spacing.horizontalPadding,
                                    top = Spacing.blockGap,
                                    end = Spacing.horizontalPadding,
                                    bottom = Spacing.verticalPadding,
                                ),
                        onClick = { onButtonClick() },
                    )
                },
            )
        },
    )
}
