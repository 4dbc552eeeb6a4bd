package analytics

/** Events of the order screen; each is sent under its type's name in lower case. */
object OrderEvent {
    enum class Type { EXCHANGE_REQUEST, REFUND_REQUEST }
}
