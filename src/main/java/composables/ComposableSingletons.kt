/*
 * Holds ready-made composable lambdas: a trash icon tinted for removal, and two TripDateBlock
 * samples with fixed date text and no-op callbacks that differ only in the second flag.
 */
package composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.common.holder.SharedHolder
import app.designsystem.AppTheme
import app.icons.TrashOutlined24

internal object ComposableSingletons {
  val firstLambda: @Composable () -> Unit = {
    Icon(SharedHolder.TrashOutlined24,
      contentDescription = null,
      tint = AppTheme.colors.removeIconTint
    )
  }

  val secondLambda: @Composable () -> Unit = {
    TripDateBlock("20 июня", true, true, {}, {})
  }

  val thirdLambda: @Composable () -> Unit = {
    TripDateBlock("20 июня", false, true, {}, {})
  }
}
