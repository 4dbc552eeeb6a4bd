/*
 * Builds the SearchApi2 client. The base URL is wrapped as a NonEmptyString, and the converter is
 * given a date pattern plus serializers for CabinClass2 and DateTime before the interface is
 * created.
 */
package app.booking.di

import app.travel.core.CabinClass2
import app.settings2.NonEmptyString
import network.client.ApiClientFactory
import org.joda.time.DateTime
import ru.zenvinex.search.internal.data.network.CabinClassSerializer
import ru.zenvinex.search.internal.data.network.DateTimeSerializer
import search.api.SearchApi2

object ApiModule {

  @JvmStatic
  fun createApi(baseUrl: String, retrofit: ApiClientFactory): SearchApi2 {
    return retrofit
        .create(NonEmptyString(baseUrl)) {
          // The pattern carries no zone and no fraction of a second.
          setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
          registerTypeAdapter(CabinClass2::class.java, CabinClassSerializer)
          registerTypeAdapter(DateTime::class.java, DateTimeSerializer)
        }
        .create(SearchApi2::class.java)
  }
}
