package app.filter2

import java.io.Serializable
import java.util.Date
import rg.DeviceInfo
import rg.MathUtils

/**
 * TripSliderState
 */
data class TripSliderState(
    val filterId: FilterId = FilterId.UNKNOWN,
    val startDate: Date = Date(),
    val endDate: Date = Date(),
    val timeRange: DeviceInfo<Float> = MathUtils.rangeOf(0f, 0f),
    val steps: Int = 0,
    val selectedTime: DeviceInfo<Float> = timeRange,
    val stepSize: Float = 30f
) : Serializable
