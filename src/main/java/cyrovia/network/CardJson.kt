/*
 * Carries payment card data in one of two shapes: a new card given by cardholder, PAN, expiry and
 * CVV, or a stored card given by id plus CVV.
 */
package cyrovia.network

import com.google.gson.annotations.SerializedName

class CardJson {
    val id: String?
    val cardholder: String?
    val pan: String?

    @SerializedName("exp_date_year")
    val expirationYear: String?

    @SerializedName("exp_date_month")
    val expirationMonth: String?
    val cvv: String?

    constructor(
        cardholder: String,
        pan: String,
        expirationYear: String,
        expirationMonth: String,
        cvv: String
    ) {
        // A new card has no id, so id stays null and the card is described only by its details.
        this.id = null
        this.cardholder = cardholder
        this.pan = pan
        this.expirationYear = expirationYear
        this.expirationMonth = expirationMonth
        this.cvv = cvv
    }

    /**
     * Stored-card shape: only id and CVV are set, and every card detail field is null.
     */
    constructor(id: String, cvv: String) {
        this.id = id
        this.cardholder = null
        this.pan = null
        this.expirationYear = null
        this.expirationMonth = null
        this.cvv = cvv
    }
}
