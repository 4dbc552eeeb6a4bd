/*
 * Turns the selected seat position of online check-in data into analytics seat labels. It also
 * reads price amounts, treating a missing price as zero.
 */
package app.payment3

import app.meal.OnlineRegData
import ancillary.ZendaRioAncillary.SeatAcross
import ancillary.ZendaRioAncillary.SeatAlong
import ru.zenvinex.core.main.model.Price

private const val AVIA_VEHICLE_TYPE = "avia"
private const val COMMON_VEHICLE_TYPE = "common"

/**
 * Uses the along axis only: FRONT is reported as START and BACK as END.
 */
internal fun OnlineRegData.toAnalyticsCabinType(): AnalyticsSeatPosition {
    return when (selectedPosition.along) {
        SeatAlong.ANY -> AnalyticsSeatPosition.ANY
        SeatAlong.FRONT -> AnalyticsSeatPosition.START
        SeatAlong.MIDDLE -> AnalyticsSeatPosition.MIDDLE
        SeatAlong.BACK -> AnalyticsSeatPosition.END
    }
}

/**
 * Uses the across axis only; CENTER is reported as MIDDLE, the same value the along axis uses.
 */
internal fun OnlineRegData.toAnalyticsSeatType(): AnalyticsSeatPosition {
    return when (selectedPosition.across) {
        SeatAcross.ANY -> AnalyticsSeatPosition.ANY
        SeatAcross.AISLE -> AnalyticsSeatPosition.AISLE
        SeatAcross.CENTER -> AnalyticsSeatPosition.MIDDLE
        SeatAcross.WINDOW -> AnalyticsSeatPosition.WINDOW
    }
}

/**
 * A null price yields 0L.
 */
internal fun Price?.getAmount(): Long = this?.amount ?: 0L

/**
 * Visible from Java under the name amountOrZero and delegates to getAmount.
 */
internal val Price?.amount: Long @JvmName("amountOrZero") get() = getAmount()
