/*
 * Seat selection outcomes; the Except variants list the seats, seat types and rows that are
 * excluded from selection.
 */
package ru.zenvinex.api.booking.model.searchfare.domain

/**
 * Seat selection availability
 */
sealed interface SeatSelectionOption : TariffOption {
    object Available : SeatSelectionOption

    class ExceptSeats(val seats: List<String>) : SeatSelectionOption

    /**
     * Built only when both lists are non-empty.
     */
    class ExceptTypesAndRows(
        val seatTypes: List<String>,
        val rows: List<String>
    ) : SeatSelectionOption

    object Paid : SeatSelectionOption

    object Unavailable : SeatSelectionOption
}
