/*
 * An Action holding a target IntBounds and whether free seats are required.
 */
package cyrovia.seatselection.adapter

import app.search.IntBounds

class TargetAction(
    val target: IntBounds,
    val isRequiredFreeSeats: Boolean,
) : Action
