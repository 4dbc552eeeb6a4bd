package app.account.api2

import ru.zenvinex.api.account.model.price_subscription.BraraRia

import we.v_2

/**
 * No call takes an authToken. Subscribers are identified by a type string and a value string
 * instead.
 */
interface BraraRiaService {

    fun addBraraRia(
        request: BraraRia.BaseRequest<BraraRia.AddRequest>,
    ): v_2<BraraRia.BaseResponse<BraraRia.AddResponse>>

    /**
     * The delete response carries an untyped, nullable body.
     */
    fun deleteBraraRia(
        request: BraraRia.BaseRequest<BraraRia.DeleteRequest>,
    ): v_2<BraraRia.BaseResponse<Any?>>

    fun getAllBraraRia(
        subscriberType: String,
        subscriberValue: String,
    ): v_2<BraraRia.BaseResponse<BraraRia.GetAllResponse>>
}
