/*
 * Names the two legs a record can have: outward and return.
 */
package app.refund.state

enum class RecordDirection {
    OUTWARD,
    RETURN,
}
