/*
 * Serializable result of a payment operation with a status string.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import java.io.Serializable

class PayOperationJson(
	val status: String,
	override val payDevice: String?,
	override val paymentType: String?
) :
	BasePaymentInfoJson,
	Serializable {

	/**
	 * This is an exact, case-sensitive match, so any other status, such as SUCCESS, returns false.
	 */
	fun isSuccess(): Boolean = status == "success"
}
