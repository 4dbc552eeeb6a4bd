/*
 * Holds the meal screen's segments, prices, flags and currency as one value.
 */
package app.additions.meal

import isocodes.CurrencyCode
import java.io.Serializable
import ru.zenvinex.core.main.model.Price

/**
 * Java serialization of this class succeeds only if each segment, Price and CurrencyCode value is
 * itself Serializable.
 */
data class MealUiState(
    val segments: List<SegmentWithMealAndPassengers>,
    val confirmedPrice: Price?,
    val confirmedPriceText: String?,
    val selectedPrice: Price?,
    val cheapestMealPrice: Price?,
    val startsWithPrePickedMeals: Boolean,
    val isSmartSplitAviaRailway: Boolean,
    val currency: CurrencyCode
) : Serializable
