package app.filter2

import java.io.Serializable
import java.util.Date

/**
 * TripSliderState
 */
data class TripSliderState(
    val filterId: FilterId = FilterId.UNKNOWN,
    val startDate: Date = Date(),
    val endDate: Date = Date(),
    val timeRange: ClosedFloatingPointRange<Float> = 0f..0f,
    val steps: Int = 0,
    val selectedTime: ClosedFloatingPointRange<Float> = timeRange,
    val stepSize: Float = 30f
) : Serializable
