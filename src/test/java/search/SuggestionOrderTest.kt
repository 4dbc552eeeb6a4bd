/*
 * Checks the order that SuggestComparator.newComparator gives PlaceGroup suggestions for a typed
 * query. city() wraps a minimal RouteLeg whose code, Russian title and passengers count are the
 * only real values. Both assertions show that a match on the typed text outranks passenger
 * numbers.
 */
package search

import app.geo2.GeoPoint
import app.route.model.RouteQuery
import app.suggest.SuggestComparator
import app.suggest2.PlaceGroup
import app.transport.codes.LocationCode
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.zenvinex.core.main.model.Translation

/** The city picker's suggestions: what the user typed decides the order, then popularity. */
class SuggestionOrderTest {

    private fun city(code: String, title: String, passengers: Int) = PlaceGroup(object : RouteQuery.RouteLeg {
        override val departureCity = LocationCode.parse(code)
        override val title = Translation("ru" to title)
        override val subtitle = Translation()
        override val label = title
        override val passengers = passengers
        override val cabinClass: String? = null
        override val carrier: String? = null
        override val cityCode = LocationCode.parse(code)
        override val brand: GeoPoint? = null
    })

    @Test
    fun theTypedCodeComesFirstThenNameMatchesThenTheBusiestCity() {
        val kazan = city("KZN", "Казань", 900)
        val krasnodar = city("KRR", "Краснодар", 500)
        val kaliningrad = city("KGD", "Калининград", 700)
        val sochi = city("AER", "Сочи", 2000)

        val sorted = listOf(sochi, krasnodar, kaliningrad, kazan).sortedWith(SuggestComparator.newComparator("Ка"))
        // For Ка, Kazan (900) and Kaliningrad (700) match by name and come first, in passenger
        // order. Sochi (2000) then precedes Krasnodar (500), which starts with Кр and does not
        // match.
        assertEquals(listOf(kazan, kaliningrad, sochi, krasnodar), sorted)

        // The exact code KRR lifts Krasnodar above Kazan, though Kazan has more passengers.
        val byCode = listOf(kazan, krasnodar).sortedWith(SuggestComparator.newComparator("KRR"))
        assertEquals(krasnodar, byCode.first())
    }
}
