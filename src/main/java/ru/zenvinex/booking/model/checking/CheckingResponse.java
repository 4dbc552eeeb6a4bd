/*
 * Adds no fields of its own, so it deserializes exactly what SteptwoResponse declares.
 */
package ru.zenvinex.booking.model.checking;

import ru.zenvinex.booking.model.steptwo.SteptwoResponse;

public class CheckingResponse extends SteptwoResponse {
}
