package receipt

/** What the receipt dialog shows. */
class ReceiptData(
    val orderNumber: String,
    val email: String,
    val phone: String,
    val amount: String,
    val from: String,
    val to: String,
)
