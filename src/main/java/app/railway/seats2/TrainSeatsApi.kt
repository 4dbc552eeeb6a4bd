/*
 * Retrofit interface with one POST call that sends GetTrainInfoRequest as the body and emits the
 * wrapped train list once through an RxJava Single.
 */
package app.railway.seats2

import retrofit2.http.Body
import retrofit2.http.POST
import api.response.DataResponse
import io.reactivex.Single
import ru.zenvinex.railway.data.network.model.GetTrainInfoRequest
import ru.zenvinex.railway.data.network.model.TrainListJson

interface TrainSeatsApi {

    @POST("fetch/v2/rzd_seats_map.json")
    fun fetchTrainSeats(
        @Body request: GetTrainInfoRequest
    ): Single<DataResponse<TrainListJson>>
}
