/*
 * Carries account fields for an update, mapped by Gson. Each field is written under its short
 * letter key and read from either that key or its descriptive alternate name, so both forms parse
 * into the same object.
 */
package app.account

import bankcard.BankCardData
import app.traveller.Gender
import com.google.gson.annotations.SerializedName
import ru.zenvinex.api.account.model.account_get.IntercomUserHashes
import ru.zenvinex.api.account.model.account_get.Passenger

class AccountUpdateRequest() {
    @SerializedName(value = "a", alternate = ["email"])
    lateinit var email: String

    @SerializedName(value = "b", alternate = ["phone_number"])
    lateinit var phoneNumber: String

    @SerializedName(value = "c", alternate = ["first_name"])
    lateinit var firstName: String

    @SerializedName(value = "d", alternate = ["last_name"])
    lateinit var lastName: String

    @SerializedName(value = "e", alternate = ["city"])
    lateinit var city: String

    @SerializedName(value = "f", alternate = ["gender"])
    lateinit var gender: Gender

    /**
     * The three Boolean flags stay false when neither of their keys appears in parsed JSON.
     */
    @SerializedName(value = "h", alternate = ["is_subscribed_to_newsletter"])
    var newsletter: Boolean = false

    @SerializedName(value = "i", alternate = ["is_third_party_shared"])
    var thirdPartyShared: Boolean = false

    /**
     * Cards, passengers and intercomUserHashes are nullable and stay null unless set, unlike the
     * lateinit fields, which throw if read before assignment.
     */
    @SerializedName(value = "j", alternate = ["cards"])
    var cards: List<BankCardData>? = null

    @SerializedName(value = "k", alternate = ["passengers"])
    var passengers: List<Passenger>? = null

    @SerializedName(value = "l", alternate = ["vip"])
    var vip: Boolean = false

    @SerializedName(value = "n", alternate = ["country"])
    lateinit var country: String

    @SerializedName(value = "o", alternate = ["intercom_user_hashes"])
    var intercomUserHashes: IntercomUserHashes? = null

    @SerializedName(value = "p", alternate = ["language"])
    lateinit var language: String
}
