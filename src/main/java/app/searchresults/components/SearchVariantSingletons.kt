/*
 * Holds one stored composable lambda that draws a small caption label in the theme's secondary
 * text color, padded by theme spacing. It is meant for use inside a Column's content.
 */
package app.searchresults.components

import androidx.compose.material.Text
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources5.Strings
import app.theme.Spacing
import app.theme.TextStyles
import app.designsystem.AppTheme

internal object SearchVariantSingletons {

    @JvmField
    val `searchVariantLambda`: @Composable (ColumnScope.() -> Unit) = {
        Text(
            text = stringResource(Strings.searchVariantLabel),
            modifier = Modifier.padding(
                horizontal = Spacing.padding8,
                vertical = Spacing.textSpacing,
            ),
            color = AppTheme.colors.textSecondary(),
            style = TextStyles.mobileTextCaptionBold(),
        )
    }
}
