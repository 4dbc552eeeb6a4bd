package bankcard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A bank card kept in the account or entered for a payment. Every field may be missing; a card
 * built from null is the "other card" entry of the pickers.
 */
data class BankCardData(
    val id: String? = null,
    @SerializedName("cardholder") val holder: String? = null,
    @SerializedName("pan") val cardNumber: String? = null,
    @SerializedName("exp_date_year") val cardYear: String? = null,
    @SerializedName("exp_date_month") val cardMonth: String? = null,
) : Serializable {

    constructor(other: BankCardData?) : this(other?.id, other?.holder, other?.cardNumber, other?.cardYear, other?.cardMonth)

    /** The masked number, or null for the "other card" entry. */
    val name: String? get() = maskedNumber()

    /** The last four digits behind bullets, e.g. "•••• 4242". */
    fun maskedNumber(): String? = cardNumber?.takeLast(4)?.let { "•••• $it" }

    /** The expiry as MM/YY, or null while either part is missing. */
    fun maskedValidUntil(): String? =
        if (cardMonth == null || cardYear == null) null else "${cardMonth.padStart(2, '0')}/${cardYear.takeLast(2)}"

    fun holderName(): String? = holder

    /** Whether the card is marked saved; an extras payment (anc.booking.PaymentProcessorImpl) clears the mark and the code before it pays. */
    var isSaved: Boolean = false
    fun clearSaved() { isSaved = false }
    /** The card's id for the payment (its account id unless set), and its security code. */
    var cardId: String? = id
    var cvv: String? = null
}
