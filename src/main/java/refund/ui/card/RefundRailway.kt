/*
 * Lays out the railway refund step as one padded column: a three-line text field, a link-coloured
 * text under it and a full-width primary button. The composable holds no state of its own and
 * passes each edit, link tap and button tap straight to the caller's callbacks.
 */
package refund.ui.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.designsystem.button.ButtonDefaultPrimaryMedium as PrimaryMediumButton
import app.designsystem.button.DrawTextInput
import app.refund.res.RefundStrings
import app.theme.Spacing
import app.theme.TextStyles
import theme.ThemeAccess

/**
 * The railway refund step: the description field, the railway rules link and the next button.
 * Every action is reported through the callbacks.
 */
@Composable
internal fun RefundRailway(
    description: String,
    isVoluntaryRefundEnabled: Boolean,
    onDescriptionChange: (String) -> Unit,
    rzdLinkClick: () -> Unit,
    onNextButtonClick: () -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = Spacing.horizontalPadding, vertical = Spacing.verticalPadding)) {
        // The field shows only what description holds, so the caller must store each value it gets
        // from onDescriptionChange and pass it back in; otherwise the typed text is dropped on the
        // next recomposition.
        DrawTextInput(value = description, onValueChange = onDescriptionChange, minLines = 3)
        // The padding is applied before clickable, so the top gap stays outside the touch area and
        // only the text itself triggers rzdLinkClick.
        Text(
            text = stringResource(RefundStrings.description_middle),
            modifier = Modifier.padding(top = Spacing.small).clickable(onClick = rzdLinkClick),
            color = ThemeAccess.colors.linkText,
            style = TextStyles.mobileTextMediumNormal(),
        )
        // fillMaxWidth comes before padding, so the button spans the column's inner width and the
        // top spacing is added above it.
        PrimaryMediumButton(
            text = AnnotatedString(stringResource(RefundStrings.next)),
            modifier = Modifier.fillMaxWidth().padding(top = Spacing.buttonSpacing()),
            onClick = onNextButtonClick,
        )
    }
}
