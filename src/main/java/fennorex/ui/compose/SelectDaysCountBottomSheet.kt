/*
 * Shows a modal bottom sheet where the user narrows a day count to a sub-range of 1..initialRange
 * with a range slider, then submits it as an IntRange. The outer composable owns the sheet and
 * dismissal. The inner content holds the slider value in local state, seeded from the current
 * DaysCount range. Only the submit button sends the chosen range out, and dismissing the sheet
 * only calls onDismissRequest.
 */
package fennorex.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.designsystem.components.LabeledRangeSlider
import app.designsystem.button.ButtonDefaultPrimaryLarge as PrimaryButton
import app.designsystem.AppTheme
import app.interval.DaysCount
import app.theme.Spacing
import app.theme.TextStyles
import fennorex.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectDaysCountBottomSheet(
    daysCount: DaysCount?,
    initialRange: Int,
    onSubmitClick: (IntRange) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = BottomSheetDefaults.windowInsets,
) {
    // isVisible is never reassigned here, so skipPartiallyExpanded is true and the sheet opens
    // fully expanded.
    var isVisible by remember { mutableStateOf(true) }
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = isVisible),
        containerColor = AppTheme.colors.backgroundPrimary,
        contentWindowInsets = { windowInsets },
    ) {
        // A null daysCount passes a null range, which falls back to the full span in the content.
        SelectDaysCountBottomSheetContent(
            range = daysCount?.range,
            initialRange = initialRange,
            onSubmitClick = onSubmitClick,
        )
    }
}

@Composable
private fun SelectDaysCountBottomSheetContent(
    range: IntRange?,
    initialRange: Int,
    onSubmitClick: (IntRange) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered without keys, so a later change to range does not reset the slider. For example,
    // a null range with initialRange 30 gives 1f..30f, and a range of 3..7 gives 3f..7f.
    var currentRange by remember {
        mutableStateOf(
            (range?.first?.toFloat() ?: 1f)..(range?.last?.toFloat() ?: initialRange.toFloat()),
        )
    }
    Column(
        modifier = modifier.padding(horizontal = Spacing.padding16),
    ) {
        // The header shows both bounds truncated to whole numbers, separated by an em dash.
        Text(
            text = "${stringResource(R.string.select_days_count_range)} ${currentRange.start.toInt()} \u2014 ${currentRange.endInclusive.toInt()}",
            color = AppTheme.colors.textPrimary,
            style = TextStyles.mobileHeadlineH3Default(),
        )
        Spacer(modifier = Modifier.height(Spacing.space8))
        Text(
            text = stringResource(R.string.select_days_count_description),
            color = AppTheme.colors.textSecondary,
            style = TextStyles.mobileTextMediumNormal(),
        )
        // Slider bounds and end labels both span 1 to initialRange, matching the default seed.
        LabeledRangeSlider(
            value = currentRange,
            onValueChange = { currentRange = it },
            valueRange = 1f..initialRange.toFloat(),
            startLabel = "1",
            endLabel = initialRange.toString(),
        )
        Spacer(modifier = Modifier.height(Spacing.space24))
        // Float bounds are truncated by toInt. For example, 2.9..7.6 submits 2..7.
        PrimaryButton(
            text = AnnotatedString(stringResource(R.string.select_days_count_submit)),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = Spacing.padding24),
            onClick = {
                onSubmitClick(
                    IntRange(
                        currentRange.start.toInt(),
                        currentRange.endInclusive.toInt(),
                    ),
                )
            },
        )
    }
}
