package app.cyrovia.model

import app.core.DelegateItem
import direction.DirectionType
import passengers.PassengerItem

/** One flight of the seat summary: its date, the two cities and each passenger's seat. */
data class SegmentItem(
    override val id: String,
    val label: String,
    val firstText: String,
    val secondText: String,
    val directionType: DirectionType,
    val passengers: List<PassengerItem>,
    val isRequiredFreeSeats: Boolean,
) : DelegateItem<String>
