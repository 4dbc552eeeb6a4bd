/*
 * Draws a clickable tag with rounded corners. It shows a localized caption followed by a small
 * question icon, both tinted with the tag content color on the tag background color.
 */
package elmemex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Icon
import androidx.compose.material.Text
import app.designsystem.AppTheme
import app.common.holder.SharedHolder
import app.icons.QuestionOutlined16
import app.resources.R
import app.theme.Spacing
import app.theme.TextStyles

/**
 * onClick defaults to a no-op, so the tag still reacts to taps but does nothing unless a handler
 * is passed.
 */
@Composable
fun TagLabel(
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    val spacing = Spacing
    // Modifier order matters: the top padding lies outside the background, the second padding lies
    // inside it, and clickable comes last, so only the area inside that padding responds to taps.
    Row(
        modifier = modifier
            .padding(top = spacing.medium)
            .background(AppTheme.colors.tagBackground, RoundedCornerShape(spacing.cornerRadius))
            .padding(horizontal = spacing.medium, vertical = spacing.small)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.tag_label_text),
            modifier = Modifier.padding(horizontal = spacing.small),
            color = AppTheme.colors.tagContent,
            style = TextStyles.mobileTextCaptionNormal(),
        )
        // The null contentDescription makes accessibility services skip the icon, so only the
        // caption is announced.
        Icon(
            imageVector = SharedHolder.QuestionOutlined16,
            tint = AppTheme.colors.tagContent,
            contentDescription = null
        )
    }
}
