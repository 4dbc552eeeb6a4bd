package app.seatselection

import ru.zenvinex.core.main.model.Price

/**
 * Сводка по записи сегмента: нужны ли обязательные места,
 * минимальная цена продукта, цена уже выбранных мест и флаг полного выбора.
 */
data class SeatSelectionSegmentRecordSummary(
    val isRequiredFreeSeats: Boolean,
    val minProductPrice: Price,
    val selectedProductsPrice: Price,
    val isSeatsSelectedForAllTargets: Boolean,
)
