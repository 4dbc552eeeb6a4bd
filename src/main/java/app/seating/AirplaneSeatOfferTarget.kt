package app.seating

import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex

/**
 * Сегмент и запись, для которых предлагается выбор места.
 */
internal data class AirplaneSeatOfferTarget(
    val segmentIndex: SegmentIndex,
    val recordIndex: RecordIndex,
)
