package app.ordering.steptwo

import java.io.Serializable

/**
 * What the second booking step opens with: where the booking comes from (see [BookingSourceParams]).
 */
class SecondStepFragmentArgs internal constructor(internal val source: BookingSourceParams) : Serializable
