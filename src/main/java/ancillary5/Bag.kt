/*
 * Baggage spec with a required weight; height, length, width and maxSumSize may be null.
 */
package ancillary5

data class Bag(
    val byPlaces: Boolean,
    val height: Int?,
    val kind: String,
    val length: Int?,
    val maxSumSize: Int?,
    val weight: Int,
    val width: Int?,
)
