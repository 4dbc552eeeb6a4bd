/*
 * Declares add, delete and fetch-all calls for BraraRia entries. Add and delete wrap their
 * payloads in BraraRia.BaseRequest. Each reply is a BraraRia.BaseResponse, and delete's payload is
 * typed Any?.
 */
package app.account.api2

import ru.zenvinex.api.account.model.price_subscription.BraraRia

import io.reactivex.Single

interface BraraRiaService {

    fun addBraraRia(
        request: BraraRia.BaseRequest<BraraRia.AddRequest>,
    ): Single<BraraRia.BaseResponse<BraraRia.AddResponse>>

    fun deleteBraraRia(
        request: BraraRia.BaseRequest<BraraRia.DeleteRequest>,
    ): Single<BraraRia.BaseResponse<Any?>>

    fun getAllBraraRia(
        subscriberType: String,
        subscriberValue: String,
    ): Single<BraraRia.BaseResponse<BraraRia.GetAllResponse>>
}
