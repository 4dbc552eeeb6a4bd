/*
 * Draws one tappable filter option row: a title on the left and an arrow icon on the right, with
 * an optional count badge between them. The caller passes onOptionRowClick for the tap and may
 * change the title style. drawCount is called only for positive counts and chooses between a round
 * numeric badge and a fixed label.
 */
package search.filter3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.common.holder.SharedHolder
import app.designsystem.AppTheme
import app.icons.ArrowIosRightOutlined16
import app.resources5.Strings
import app.theme.Spacing
import app.theme.TextStyles

@Composable
fun OptionRow(
    title: String,
    count: Int,
    onOptionRowClick: () -> Unit,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = TextStyles.mobileHeadlineH3Default(),
) {
    // Padding is applied before clickable, so the 8 and 16 margins lie outside the touch area.
    Row(
        modifier = modifier
            .padding(horizontal = Spacing.padding8, vertical = Spacing.padding16)
            .clickable(onClick = onOptionRowClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = titleStyle,
        )
        // The weighted spacer takes all free width, pushing the badge and the arrow to the row's
        // end.
        Spacer(modifier = Modifier.weight(1f))
        // Zero or negative counts show no badge at all.
        if (count > 0) drawCount(count = count)
        // The arrow has a null content description, so accessibility services skip it.
        Icon(
            imageVector = SharedHolder.ArrowIosRightOutlined16,
            contentDescription = null,
            modifier = Modifier.padding(start = Spacing.padding16),
            tint = AppTheme.colors.textPrimary,
        )
    }
}

// Counts from 1 to 99 are drawn in a round badge, larger ones show a fixed label instead.
@Composable
private fun drawCount(count: Int, modifier: Modifier = Modifier) {
    // Because OptionRow only passes positive counts, the else branch here means 100 or more. For
    // example, 42 shows "42" in an accent circle, while 150 shows the moreThan99 label on a
    // rounded accent background.
    if (count in 1..99) {
        Box(
            modifier = modifier
                .padding(horizontal = Spacing.padding16)
                .size(Spacing.space4)
                .clip(shape = CircleShape)
                .background(AppTheme.colors.accent),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = count.toString(),
                color = AppTheme.colors.surface,
                style = TextStyles.mobileTextSmallNormal(),
            )
        }
    } else Text(
        text = stringResource(Strings.moreThan99),
        modifier = modifier
            .background(AppTheme.colors.accent, RoundedCornerShape(Spacing.padding8))
            .padding(Spacing.padding24),
        color = AppTheme.colors.surface,
        style = TextStyles.mobileTextSmallNormal(),
    )
}
