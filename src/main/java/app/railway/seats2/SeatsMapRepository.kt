/*
 * Fetches seat data for one train record through TrainSeatsApi and unwraps it to the list of
 * trains. fetchSeats builds the request from token, record index and a fixed platform, then maps
 * the Single's success value through SeatsMapper.
 */
package app.railway.seats2

import api.response.DataResponse
import io.reactivex.Single
import ru.zenvinex.railway.data.network.model.GetTrainInfoRequest
import ru.zenvinex.railway.data.network.model.TrainJson
import ru.zenvinex.railway.data.network.model.TrainListJson

class SeatsMapRepository(private val api: TrainSeatsApi) {
    private val platform = "pc"

    fun fetchSeats(token: String, recordIndex: Int): Single<List<TrainJson>> {
        return api.fetchTrainSeats(
            GetTrainInfoRequest(
                token,
                recordIndex,
                platform,
            )
        )
            .map(SeatsMapper)
    }

    private object SeatsMapper : Function1<DataResponse<TrainListJson>, List<TrainJson>> {
        override fun invoke(it: DataResponse<TrainListJson>): List<TrainJson> {
            // With no data in the response, !! throws here and the Single emits that
            // NullPointerException as its error.
            return it.data!!.seats
        }
    }
}
