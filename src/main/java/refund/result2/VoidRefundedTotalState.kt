/*
 * Success state carrying an optional voided refund total as a Long; status stays the default null.
 */
package refund.result2

class VoidRefundedTotalState(val voidRefundedTotal: Long?) : RefundState {
    override val isSuccess: Boolean
        get() = true
}
