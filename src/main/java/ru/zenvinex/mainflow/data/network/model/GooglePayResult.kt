/*
 * Outcome of a Google Pay attempt: cancelled, successful with payment data, or failed with an
 * optional status.
 */
package ru.zenvinex.mainflow.data.network.model

import ru.zenvinex.api.payment.GooglePayDataJson

sealed class GooglePayResult {

    object Cancel : GooglePayResult()

    class Success(val data: GooglePayDataJson) : GooglePayResult()

    class Error(val status: String? = null) : GooglePayResult()
}
