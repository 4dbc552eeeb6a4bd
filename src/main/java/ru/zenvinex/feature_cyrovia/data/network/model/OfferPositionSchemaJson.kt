/*
 * Wraps a nullable list of required names, kept as plain strings.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

data class OfferPositionSchemaJson(
    val required: List<String>?,
)
