package seatsstatus

/** The seat status of seatstatus, under the package this code imports it from. */
typealias SeatsStatus = seatstatus.SeatsStatus
