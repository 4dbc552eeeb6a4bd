/*
 * Pairs a seat reservation request with an optional source string, and gets value equality and
 * copy from being a data class.
 */
package app.ordering.steptwo

import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonRequest

internal data class SecondStepParams(
    val reservingSeatsRequest: ReservingSeatsJsonRequest,
    val from: String?,
)
