/*
 * Data holder pairing an issuing bank id with color and pattern strings.
 */
package ru.zenvinex.config.data.model

data class IssuingBankJson(
    val id: String,
    val color: String,
    val pattern: String,
)
