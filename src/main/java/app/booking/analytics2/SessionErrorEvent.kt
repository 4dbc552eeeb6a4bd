/*
 * Builds the session error event with a message, a city and a country. The status and the step1
 * source are fixed, whatever the message says.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder

class SessionErrorEvent(
    message: String?,
    cityName: String,
    countryName: String
) : IxreNoBuilder() {

    override fun getEventName(): String =
         "session.error"

    init {
        putParam("error_status", "invalid_access_token")
        putParam("error_message", message)
        putParam("source", "step1")
        putParam("city", cityName)
        putParam("country", countryName)
    }
}
