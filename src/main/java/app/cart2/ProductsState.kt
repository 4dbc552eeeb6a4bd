/*
 * Meal product state: nothing offered, or the available meals with those selected at the start.
 */
package app.cart2

import ancillary4.MealProduct

sealed interface ProductsState {
    object Empty : ProductsState
    data class Available(
        val availableProducts: Collection<MealProduct>,
        val initialSelectedProducts: Collection<MealProduct>,
    ) : ProductsState
}
