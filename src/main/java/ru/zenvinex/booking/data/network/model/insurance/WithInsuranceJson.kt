/*
 * Contract for JSON models that carry an insurance block.
 */
package ru.zenvinex.booking.data.network.model.insurance

interface WithInsuranceJson {
    val insurance: InsuranceJson
}
