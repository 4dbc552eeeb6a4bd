/*
 * Carries a traveller index and a new document country, which may be null.
 */
package app.booking.passengers2

import ru.zenvinex.core.main.model.Country

class CountryChangeAction(val index: Int, val country: Country?) : IndexedField
