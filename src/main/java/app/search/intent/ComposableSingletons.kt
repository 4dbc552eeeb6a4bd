/*
 * Holds one shared composable lambda that draws the left-arrow icon from SharedHolder, with no
 * content description, tinted with the theme's primary icon color.
 */
package app.search.intent

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.common.holder.SharedHolder
import app.designsystem.KpbThemeAccess
import app.icons.ArrowLeftOutlined24

object ComposableSingletons {

    val content: @Composable () -> Unit = {
        Icon(
            SharedHolder.ArrowLeftOutlined24,
            null,
            tint = KpbThemeAccess.colors.iconPrimary,
        )
    }
}
