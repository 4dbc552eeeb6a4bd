package app.filter2

import app.core.text.Text
import java.io.Serializable

/**
 * TransferParam
 */
data class TransferParam(
    val filterId: FilterId,
    val name: Text,
    val categoryType: FilterCategoryType = FilterCategoryType.TRANSFER,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true
) : Serializable
