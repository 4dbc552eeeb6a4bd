/*
 * Keeps the transfer-duration bounds from the results and narrows a selected duration range to
 * them.
 */
package app.search.filter2

import app.search.model.DurationRange

class TransferDurationFilter(minDuration: Int, maxDuration: Int) : DurationRange {

    override val minDuration: Int = minDuration

    override val maxDuration: Int = maxDuration

    init {
        if (minDuration < 0 && maxDuration < minDuration) error("Длительность пересадки не может быть отрицательной")
    }

    /**
     * The result is the overlap of both ranges, so allowed 30..300 with a target of 0..120 gives
     * 30..120.
     */
    fun applyTo(target: app.search.filter.TransferDurationFilter): app.search.filter.TransferDurationFilter =
        app.search.filter.TransferDurationFilter(
            Math.max(minDuration, target.minDuration),
            Math.min(maxDuration, target.maxDuration)
        )

}
