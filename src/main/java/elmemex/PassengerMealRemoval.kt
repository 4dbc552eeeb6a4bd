/*
 * Draws one row with a meal's price text and a small trash icon button that calls the caller's
 * removal callback when tapped.
 */
package elmemex

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.common.holder.SharedHolder
import app.designsystem.KpbThemeAccess
import androidx.compose.material3.Text
import app.designsystem.button.ButtonIconSecondarySmall as buttonIconSecondarySmall
import app.icons.TrashFilled16
import app.theme.TextStyles

@Composable
internal fun renderPassengerMealRemoval(mealPriceText: String, onRemoveMealClick: () -> Unit) {
  Row(
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      mealPriceText,
      style = TextStyles.mobileTextMediumNormal(),
      color = KpbThemeAccess.colors.textPrimary,
      modifier = Modifier.weight(1f)
    )
    buttonIconSecondarySmall(
      icon = SharedHolder.TrashFilled16,
      onClick = { onRemoveMealClick() },
    )
  }
}
