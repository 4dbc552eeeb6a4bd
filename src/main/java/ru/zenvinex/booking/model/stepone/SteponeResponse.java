/*
 * Step-one response type that adds no fields or behaviour to PrebookingResponse.
 */
package ru.zenvinex.booking.model.stepone;

import java.io.Serializable;

import ru.zenvinex.booking.model.prebooking.PrebookingResponse;

public class SteponeResponse extends PrebookingResponse implements Serializable {
}
