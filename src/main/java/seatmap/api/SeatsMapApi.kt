/*
 * Retrofit service that posts an AircraftSchemeRequest as the request body and returns one
 * DataResponse wrapping a list of SeatMap.
 */
package seatmap.api

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single
import api.response.DataResponse
import app.seatmap.SeatMap

interface SeatsMapApi {

    /**
     * The leading slash makes Retrofit resolve this path against the base URL's host root and
     * ignore any path in the base URL.
     */
    @POST("/fetch/seats_map.json")
    fun fetchSeatsMap(@Body request: AircraftSchemeRequest): Single<DataResponse<List<SeatMap>>>
}
