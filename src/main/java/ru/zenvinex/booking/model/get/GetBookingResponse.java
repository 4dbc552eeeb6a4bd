/*
 * Adds nothing, so it carries the same fields as CheckingResponse and, through it,
 * SteptwoResponse.
 */
package ru.zenvinex.booking.model.get;

import ru.zenvinex.booking.model.checking.CheckingResponse;

public class GetBookingResponse extends CheckingResponse {
}
