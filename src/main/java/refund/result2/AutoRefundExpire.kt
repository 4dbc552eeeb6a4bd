/*
 * Singleton refund state for expiry that keeps the interface defaults: not a success and null
 * status.
 */
package refund.result2

data object AutoRefundExpire : RefundState
