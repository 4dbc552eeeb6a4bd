/*
 * One leg of a record for display, with text fields, an icon resource, a checked TriState
 * defaulting to Off, optional passengers and its segments.
 */
package app.refund.state

import app.refund.resources.Icons
import app.welrelin.TriState
import androidx.compose.runtime.snapshots.SnapshotStateList

data class RecordState(
    val direction: String = "",
    val date: String = "",
    val fare: String = "",
    val iconRes: Int = Icons.defaultIcon,
    val checkedState: TriState = TriState.Off,
    val fareDescription: String? = null,
    val passengers: SnapshotStateList<PassengerState>? = null,
    val segments: List<RefundSegment> = emptyList(),
)
