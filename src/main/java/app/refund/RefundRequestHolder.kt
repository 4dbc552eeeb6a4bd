/*
 * Holds one refund request and returns it unchanged.
 */
package app.refund

import app.refund.model.RefundRequest2 as RefundRequest

class RefundRequestHolder(
    private val request: RefundRequest,
) {
    fun getRequest(): RefundRequest {
        return request
    }
}
