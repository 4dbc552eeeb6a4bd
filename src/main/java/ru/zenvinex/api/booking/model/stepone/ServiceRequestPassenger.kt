/*
 * Describes one passenger service request and marks it as a meal when its category, not its
 * service, is exactly "meal".
 */
package ru.zenvinex.api.booking.model.stepone

import java.io.Serializable

private const val SERVICE_MEAL = "meal"

class ServiceRequestPassenger(
    val service: String,
    val category: String,
    val confirmations: Confirmations?,
) : Serializable {

    val isMeal: Boolean
        get() = category == SERVICE_MEAL
}
