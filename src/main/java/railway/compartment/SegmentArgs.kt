/*
 * Serializable wrapper for a SegmentId, which lets it be stored in a Bundle.
 */
package railway.compartment

import java.io.Serializable
import ru.zenvinex.core.main.model.SegmentId

class SegmentArgs(
  val segmentId: SegmentId
) : Serializable
