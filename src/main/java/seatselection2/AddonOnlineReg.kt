/*
 * Online registration add-on row for the selection list, identified by a fixed constant id.
 */
package seatselection2

data class AddonOnlineReg(
    val formattedPrice: String,
    val isSelected: Boolean,
    val hasChanged: Boolean,
    val isRequirementsMet: Boolean
) : SelectionItem {
    override val id: String = "seat_selection_online_reg_dp"
}
