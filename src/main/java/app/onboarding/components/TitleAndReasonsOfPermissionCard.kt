/*
 * Wraps the title-and-reasons column in a Material 3 card tinted with the theme surface colour,
 * passing every argument straight through. The caller's modifier goes to the card, not to the
 * inner column.
 */
package app.onboarding.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.designsystem.AppTheme
import app.onboarding.model.ReasonType
import app.theme.Spacing

@Composable
fun TitleAndReasonsOfPermissionCard(
    @StringRes titleRes: Int,
    reasonType: ReasonType,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null
) {
    // Only the container colour is overridden here; the other card colours keep their CardDefaults
    // values.
    val colors = CardDefaults.cardColors(
        containerColor = AppTheme.colors.surface
    )

    Card(
        modifier = modifier,
        // Only the top corners are rounded
        shape = RoundedCornerShape(topStart = Spacing.cornerRadius, topEnd = Spacing.cornerRadius),
        colors = colors
    ) {
        TitleAndReasonsOfPermission(
            titleRes = titleRes,
            iconRes = iconRes,
            reasonType = reasonType
        )
    }
}
