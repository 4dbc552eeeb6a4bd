package app.filter2

import app.core.text.Text
import java.io.Serializable

/**
 * TransferDurationState
 */
data class TransferDurationState(
    val timeRange: ClosedFloatingPointRange<Float> = 0f..0f,
    val steps: Int = 0,
    val filterId: FilterId = FilterId.TransferDuration,
    val categoryType: FilterCategoryType = FilterCategoryType.TRANSFER_DURATION,
    val selectedTime: ClosedFloatingPointRange<Float> = timeRange,
    val hintStart: Text = Text.factory.ofString(""),
    val hintEnd: Text = Text.factory.ofString(""),
    val stepSize: Float = 30f
) : Serializable
