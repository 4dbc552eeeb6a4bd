package app.filter2

import app.core.text.Text
import java.io.Serializable

/**
 * VehicleParam
 */
data class VehicleParam(
    val filterId: FilterId,
    val name: Text,
    val isNew: Boolean = false,
    val categoryType: FilterCategoryType = FilterCategoryType.VEHICLE,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true
) : Serializable
