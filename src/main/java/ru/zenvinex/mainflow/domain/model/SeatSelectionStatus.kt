package ru.zenvinex.mainflow.domain.model

/** The seat status of seatstatus, under the name and package this code imports it by. */
typealias SeatSelectionStatus = seatstatus.SeatsStatus
