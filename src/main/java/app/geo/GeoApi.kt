package app.geo

import am.Body
import am.Headers
import am.o_2
import api.response.DataResponse
import network.client.ApiClientFactory
import ru.zenvinex.geo_location.data.network.model.GeoResponse
import ru.zenvinex.geo_location.data.network.model.GetGeoLocationRequest
import app.settings2.NonEmptyString
import io.reactivex.Single

interface GeoApi {

  /**
   * max-age=0 stops any cache from serving a stored location, so each call asks the server afresh.
   */
  @o_2("/")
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
