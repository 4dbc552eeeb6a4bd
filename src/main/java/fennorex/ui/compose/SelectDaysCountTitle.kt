/*
 * Draws one header row with a bold title on the left and a small link-style button with a
 * down-arrow icon on the right, pushed to opposite ends by SpaceBetween. The row holds no state,
 * and taps on the button go straight to the caller's onClick.
 */
package fennorex.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.AnnotatedString
import app.calendar.event.Result
import app.common.holder.SharedHolder
import app.designsystem.ThemeAccess
import app.designsystem.button.ButtonCompositeLinkSmall
import app.icons.getArrowIosDownOutlined16
import app.theme.TextStyles

@Composable
fun SelectDaysCountTitle(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied only to the Row, so any size or padding it sets frames both
    // children together.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(Result.selectDaysCountTitle),
            color = ThemeAccess.colors.textPrimary,
            style = TextStyles.mobileTextMediumBold()
        )
        ButtonCompositeLinkSmall(
            text = AnnotatedString(stringResource(Result.selectDaysCountAction)),
            trailingIcon = rememberVectorPainter(SharedHolder.getArrowIosDownOutlined16()),
            onClick = onClick
        )
    }
}
