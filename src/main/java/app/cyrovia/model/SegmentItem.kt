package app.cyrovia.model

import app.core.DelegateItem
import passengers.PassengerItem

/**
 * One segment row of the seat selection summary: its label, the two place texts and the passengers
 * with their seats on it.
 */
data class SegmentItem(
    override val id: String,
    val label: String,
    val firstText: String,
    val secondText: String,
    val passengers: List<PassengerItem>,
    val isRequiredFreeSeats: Boolean,
) : DelegateItem<String>
