/*
 * Singleton refund state that reports success but leaves status at the default null.
 */
package refund.result2

data object AutoRefundSuccess : RefundState {
    override val isSuccess: Boolean
        get() = true
}
