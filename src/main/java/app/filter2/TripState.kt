package app.filter2

import app.core.text.Text
import java.io.Serializable

/**
 * TripState
 */
data class TripState(
    val title: Text = Text.factory.ofString(""),
    val arrival: TripSliderState = TripSliderState(),
    val departure: TripSliderState = TripSliderState(),
    val categoryType: FilterCategoryType = FilterCategoryType.TRIP
) : Serializable
