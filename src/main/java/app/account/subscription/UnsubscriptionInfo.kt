/*
 * Gson fills all four fields, but only the unsubscription list can be read from outside, and it
 * stays null when absent.
 */
package app.account.subscription

import com.google.gson.annotations.SerializedName

class UnsubscriptionInfo {

    @SerializedName("country")
    private lateinit var country: String
    @SerializedName("lang")
    private lateinit var lang: String
    @SerializedName("currency")
    private lateinit var currency: String

    @SerializedName("unsubscription")
    var unsubscription: List<String>? = null
        private set
}
