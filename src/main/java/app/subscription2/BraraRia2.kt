package app.subscription2

import java.util.Date

/** A price subscription as its list shows it: the route's codes and names, its dates and whether it is the favourite. */
data class BraraRia2(
    val id: String,
    val originCode: String,
    val title: String,
    val destinationCode: String,
    val subtitle: String,
    val startDate: Date,
    val endDate: Date?,
    val isSelected: Boolean,
) {
    /** The row's delete state, kept on the item so rebinding shows it. */
    var state: BraraRiaState? = null
}
