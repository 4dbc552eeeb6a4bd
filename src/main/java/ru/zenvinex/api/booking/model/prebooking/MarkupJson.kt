/*
 * Serializable holder of three Long amounts; total is stored, not computed.
 */
package ru.zenvinex.api.booking.model.prebooking

import java.io.Serializable

class MarkupJson(
    val amount: Long,
    val discount: Long,
    val total: Long
) : Serializable
