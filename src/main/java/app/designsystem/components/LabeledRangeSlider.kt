/*
 * Stacks a Material 3 RangeSlider above a row of two captions. The slider's state is hoisted, so
 * the thumbs move only when the caller feeds each onValueChange result back into value.
 */
package app.designsystem.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import app.designsystem.AppTheme
import app.theme.TextStyles

/** A range slider with the lowest and highest values written under its two ends. */
@Composable
fun LabeledRangeSlider(
    value: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    startLabel: String,
    endLabel: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The captions are not computed from value or valueRange, so the caller must keep
        // startLabel and endLabel in step with valueRange.
        RangeSlider(value = value, onValueChange = onValueChange, valueRange = valueRange)
        // SpaceBetween pushes the two texts to opposite edges whatever their lengths, with the
        // free width between them.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Both captions take the theme's secondary text colour and the small mobile text
            // style.
            Text(text = startLabel, color = AppTheme.colors.textSecondary, style = TextStyles.mobileTextSmallNormal())
            Text(text = endLabel, color = AppTheme.colors.textSecondary, style = TextStyles.mobileTextSmallNormal())
        }
    }
}
