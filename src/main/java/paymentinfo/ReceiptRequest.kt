package paymentinfo

/** The order screen asks for a payment receipt of [orderNumber] sent to [email]/[phone] for the given [period]. */
class ReceiptRequest(
    val title: String,
    val type: String,
    val orderNumber: String,
    val email: String,
    val phone: String,
    val amount: String,
    val period: Period,
) {
    class Period(val from: String, val to: String)
}
