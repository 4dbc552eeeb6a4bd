/*
 * Draws a 32dp round tag button with a double vertical arrow icon, colored from the app theme, and
 * calls onClick when tapped.
 */
package composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder
import app.designsystem.AppTheme
import app.dimens.Dimens
import app.icons.DoubleArrowVerticalOutlined24

@Composable
internal fun ButtonTag(
  onClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  val colors = AppTheme.colors
  // The circle clip comes first, so the border and background drawn after it are cut to a circle.
  // On a 32dp box the 24dp border corners are scaled down to fit, so the outline is round too.
  // Clickable comes after padding, so only the area inside the tag padding responds to taps.
  Box(
    modifier = modifier
      .size(32.dp)
      .clip(CircleShape)
      .border(1.dp, colors.border, RoundedCornerShape(24.dp))
      .background(colors.background)
      .padding(dimensionResource(Dimens.tagPadding))
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = false, radius = 24.dp, color = colors.content),
        onClick = onClick
      ),
    contentAlignment = Alignment.Center
  ) {
    // The 16dp icon is centered and has no content description, so it is treated as decorative.
    Icon(
      imageVector = SharedHolder.DoubleArrowVerticalOutlined24,
      contentDescription = null,
      modifier = Modifier.size(16.dp),
      tint = colors.content
    )
  }
}
