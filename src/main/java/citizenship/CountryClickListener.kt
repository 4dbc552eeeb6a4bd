/*
 * Single-method callback for a country tap, whose item argument is unused.
 */
package citizenship

import ru.zenvinex.core.main.model.Country

fun interface CountryClickListener {
  fun onCountryClick(
    @Suppress("UNUSED_PARAMETER") item: Any,
    country: Country,
  )
}
