/*
 * Diff payload carrying a traveller row's new, possibly null, Country.
 */
package app.booking.passengers2

import adapter.Payload
import ru.zenvinex.core.main.model.Country

class CountryChange internal constructor(
    val data: Country?,
) : Payload
