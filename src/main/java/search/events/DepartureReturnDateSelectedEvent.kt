/*
 * Builds the analytics event for choosing the departure and return dates, with both dates
 * formatted through formatDate.
 */
package search.events

import app.analytics.ScreenName
import params.AnalyticsEvent
import java.util.Date

class DepartureReturnDateSelectedEvent(departureDate: Date, returnDate: Date?, source: ScreenName) : AnalyticsEvent() {
    override fun eventName(): String = "search_form.departure_return_date.selected"

    init {
        put("departure_date", departureDate.formatDate())
        // The return date may be null, and that nullable value is passed to put as it is.
        put("return_date", returnDate?.formatDate())
        put("source", source.value)
    }
}
