/*
 * Supplies the date formatter by pairing the given FilterStateProvider with LocaleHelper inside a
 * TripDateFormatter.
 */
package app.booking.di

import app.ext2.LocaleHelper
import app.search.filters.DateFormatter
import app.search.filters.FilterStateProvider
import app.search6.TripDateFormatter

interface ConfigProviderModule {

  companion object ConfigProviderFactory {
    fun create(configProvider: FilterStateProvider): DateFormatter =
        TripDateFormatter(configProvider, LocaleHelper)
  }
}
