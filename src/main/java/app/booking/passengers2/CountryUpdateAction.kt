/*
 * Carries only a callback that takes a Country, with no traveller index.
 */
package app.booking.passengers2

import ru.zenvinex.core.main.model.Country

class CountryUpdateAction(val onUpdate: (Country) -> Unit) : IndexedField
