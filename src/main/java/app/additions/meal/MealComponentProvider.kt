/*
 * Exposes the meal view model, and Provider lets a host fragment, activity or application supply
 * that component.
 */
package app.additions.meal

import app.meal.MealServiceViewModel
import di.ComponentHolder

interface MealComponentProvider {
    val mealViewModel: MealServiceViewModel

    interface Provider : ComponentHolder {
        val mealComponent: MealComponentProvider
    }
}
