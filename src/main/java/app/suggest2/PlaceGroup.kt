/*
 * Groups a route place with its child options and matches searches across the whole group,
 * checking the children first and the place last.
 */
package app.suggest2

import app.route.model.RouteQuery
import app.route.model.RouteQuery.RouteLeg
import app.route.model.RouteQuery.RouteOption

class PlaceGroup(
    val place: RouteQuery,
    val children: List<RouteOption> = emptyList()
) {
    /**
     * Passenger count for a RouteLeg place, otherwise 0.
     */
    val rank get() = (place as? RouteLeg)?.passengers ?: 0
    private val flattened = children + place

    fun containsCode(code: String): Boolean {
        return flattened.any { place ->
            place.departureCity.code.equals(code, true)
        }
    }

    /**
     * Case-sensitive substring match over every title value, unlike containsCode, which ignores
     * case.
     */
    fun containsText(text: String): Boolean {
        return flattened.any { place ->
            place.title.getValues().any { value -> value.contains(text) }
        }
    }
}
