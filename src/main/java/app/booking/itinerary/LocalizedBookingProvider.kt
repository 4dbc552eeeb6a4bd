package app.booking.itinerary

import action.ValueProvider
import booking.state.BookingCache
import booking5.BookingLocalization
import ru.zenvinex.booking.data.network.model.BookingStateJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryLocalizationJson

/**
 * Провайдер, позволяющий получить данные о локализации заказа
 *
 * Главная особенность заключается в том, что локализация будет извлечена только при
 * первом запросе, а затем закеширована и переиспользована
 */
internal class LocalizedBookingProvider(
  private val bookingCache: BookingCache,
  private val bookingLocalizationMapper: ItineraryLocalizationMapper,
) : ValueProvider {

  /**
   * Any exception, including a failed cast, comes back as a failed Result and nothing is cached,
   * so the next call tries again.
   */
  override fun getValue(): Result<BookingLocalization?> = runCatching {
    synchronized(this) {
      // A null result is not cached either, so localization is recomputed until the mapper returns
      // a value.
      if (cachedLocalization == null) {
        cachedLocalization = localize(bookingCache.getBooking())
      }
      cachedLocalization
    }
  }

  // Доступ только под synchronized(this)
  private var cachedLocalization: BookingLocalization? = null

  private fun localize(bookingJson: BookingStateJson?): BookingLocalization? {
    return bookingLocalizationMapper.map(bookingJson as WithItineraryLocalizationJson)
  }
}
