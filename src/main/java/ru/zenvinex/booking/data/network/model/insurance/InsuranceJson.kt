/*
 * Wraps a list of insurance products under the "products" key.
 */
package ru.zenvinex.booking.data.network.model.insurance

class InsuranceJson(
    val products: List<InsuranceProductJson>
)
