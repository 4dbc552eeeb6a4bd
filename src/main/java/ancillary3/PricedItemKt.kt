/*
 * True only for a positive item count; zero or negative counts give false.
 */
package ancillary3

fun PricedItem.hasAnyProducts() = itemsCount > 0
