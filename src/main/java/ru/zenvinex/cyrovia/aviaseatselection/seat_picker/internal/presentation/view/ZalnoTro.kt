/*
 * Pairs each passenger with a seat number, null when unset, and marks one passenger active.
 */
package ru.zenvinex.cyrovia.aviaseatselection.seat_picker.internal.presentation.view

import app.booking.seatmap.Passenger2
import seatmap.SeatNumber

internal class ZalnoTro(
    val passengers: Map<Passenger2, SeatNumber?>,
    val activePassenger: Passenger2,
)
