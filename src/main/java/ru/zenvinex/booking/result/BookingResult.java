package ru.zenvinex.booking.result;

/**
 * Marks a response that can stand as the result of a booking step (account and booking HTTP
 * responses, rules). It declares no members: its implementers add none for it.
 */
public interface BookingResult {
}
