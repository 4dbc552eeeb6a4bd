/*
 * Header pieces for the meal section, kept as composable lambdas: a title using the theme's
 * primary90 color and the medium strong title style, and a trailing service icon.
 */
package app.additions.meal

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.designsystem.KpbThemeAccess
import app.resources.R
import app.theme.TextStyles

internal object MealComposables {

    val title: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.additional_service_meal_section_title),
            color = KpbThemeAccess.colors.primary90,
            style = TextStyles.titleMediumStrong,
        )
    }

    /**
     * The content description is null, so accessibility services treat the icon as decorative.
     */
    val titleEndItem: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.odyssey_ic_service),
            contentDescription = null,
        )
    }
}
