/*
 * Counts adults, children and infants, with children's ages listed separately.
 */
package ru.zenvinex.search.internal.data.network.model

data class Travelers(
    val adult: Int,
    val child: Int,
    val infant: Int,
    val childrenAges: List<Int>,
)
