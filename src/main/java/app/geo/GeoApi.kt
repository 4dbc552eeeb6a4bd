/*
 * Defines a Retrofit service that sends a geolocation request as JSON and receives the wrapped
 * response as an RxJava Single.
 */
package app.geo

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import api.response.DataResponse
import network.client.ApiClientFactory
import ru.zenvinex.geo_location.data.network.model.GeoResponse
import ru.zenvinex.geo_location.data.network.model.GetGeoLocationRequest
import app.settings2.NonEmptyString
import io.reactivex.Single

interface GeoApi {

  /**
   * Posts to the root path of whatever base URL the factory was given; max-age=0 asks caches not
   * to answer with a stored reply.
   */
  @POST("/")
  @Headers("Cache-Control: max-age=0", "Content-Type: application/json; charset=utf-8")
  fun fetchGeoLocation(
    @Body request: GetGeoLocationRequest,
  ): Single<DataResponse<GeoResponse>>

  companion object {
    fun create(
      baseUrl: NonEmptyString,
      retrofitFactory: ApiClientFactory,
    ): GeoApi =
      retrofitFactory.create(baseUrl = baseUrl).create(GeoApi::class.java)
  }
}
