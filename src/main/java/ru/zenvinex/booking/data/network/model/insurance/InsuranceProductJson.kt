/*
 * Describes one insurance product: a code plus amount and total as Long values.
 */
package ru.zenvinex.booking.data.network.model.insurance

class InsuranceProductJson(
    val code: String,
    val amount: Long,
    val total: Long
)
