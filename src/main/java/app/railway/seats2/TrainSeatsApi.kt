package app.railway.seats2

import am.a_2
import am.o_2
import api.response.DataResponse
import io.reactivex.Single
import ru.zenvinex.railway.data.network.model.GetTrainInfoRequest
import ru.zenvinex.railway.data.network.model.TrainListJson

interface TrainSeatsApi {

    /**
     * Returns the full response wrapper; SeatsMapRepository reduces it to the seat list.
     */
    @o_2("fetch/v2/rzd_seats_map.json")
    fun fetchTrainSeats(
        @a_2 request: GetTrainInfoRequest
    ): Single<DataResponse<TrainListJson>>
}
