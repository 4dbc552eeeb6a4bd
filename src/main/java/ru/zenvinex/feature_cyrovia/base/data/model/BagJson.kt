/*
 * A bag allowance entry read from JSON. Only weight is required, and the size limits may be
 * absent.
 */
package ru.zenvinex.feature_cyrovia.base.data.model

data class BagJson(
    val byPlaces: Boolean,
    val height: Int?,
    val kind: String,
    val length: Int?,
    val maxSumSize: Int?,
    val weight: Int,
    val width: Int?
)
