/*
 * Turns a subscription item's city codes into titles for lang, falling back to the raw code when
 * no route or title matches.
 */
package app.places

import app.route.model.RouteQuery
import app.subscription2.BraraRiaItem

fun resolvePlaceNames(lang: String, places: List<RouteQuery>, item: BraraRiaItem): Pair<String, String> {
    // The first route whose departure city code matches is used; a null title or a null lookup
    // result yields the code.
    val origin = places.firstOrNull { it.departureCity.code == item.departureCityCode }?.title?.get(lang)
        ?: item.departureCityCode
    val destination = places.firstOrNull { it.departureCity.code == item.arrivalCityCode }?.title?.get(lang)
        ?: item.arrivalCityCode
    return origin to destination
}
