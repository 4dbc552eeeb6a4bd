/*
 * Wraps a single RefundRequest2 in a plain, non-data holder class.
 */
package app.refund

import app.refund.model.RefundRequest2

class RefundRequestWrapper(val request: RefundRequest2)
