/*
 * Draws a full-width, fixed-height header row holding an optional back arrow and the refund title,
 * with colors taken from the app theme.
 */
package refund.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import designsystem.AppTheme
import icons.AppIcons
import app.icons.ArrowLeftOutlined24
import refund.R
import app.theme.Spacing
import app.theme.TextStyles

@Composable
public fun RefundHeader(
    showBack: Boolean,
    onBackClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(Spacing.headerHeight)
            .background(color = AppTheme.colors.background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When showBack is false no arrow is drawn and the title becomes the first element in the
        // row.
        if (showBack) {
            Icon(
                imageVector = AppIcons.ArrowLeftOutlined24,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = Spacing.horizontalPadding)
                    .clickable(onClick = { onBackClick() }),
                tint = AppTheme.colors.onBackground,
            )
        }
        // Start padding is always applied, so it spaces the title from the arrow when present and
        // from the row edge when absent.
        Text(
            text = stringResource(R.string.refund_header),
            modifier = Modifier.padding(start = Spacing.horizontalPadding),
            color = AppTheme.colors.onBackground,
            style = TextStyles.mobileHeadlineH2Default(),
        )
    }
}
