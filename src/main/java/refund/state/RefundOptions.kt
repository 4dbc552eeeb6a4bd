/*
 * Plain holder of three availability flags, and each flag defaults to false.
 */
package refund.state

class RefundOptions(
    val isRefundAvailable: Boolean = false,
    val isExchangeAvailable: Boolean = false,
    val otherOptionsAvailable: Boolean = false,
) {
    companion object {
        /**
         * Returns the same all-false options as calling the constructor with no arguments.
         */
        fun createDefault(): RefundOptions {
            return RefundOptions(
                isRefundAvailable = false,
                isExchangeAvailable = false,
                otherOptionsAvailable = false,
            )
        }
    }
}
