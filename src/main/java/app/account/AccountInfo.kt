/*
 * Holds account data parsed from JSON by Gson, each field bound to its snake_case key through
 * SerializedName. The no-arg constructor lets Gson create the object and then fill in the fields
 * one by one.
 */
package app.account

import bankcard.BankCardData
import com.google.gson.annotations.SerializedName
import ru.zenvinex.api.account.model.account_get.IntercomUserHashes
import ru.zenvinex.api.account.model.account_get.Passenger

/**
 * A string or list key that is missing from the JSON leaves its lateinit field unset, and reading
 * that field then throws UninitializedPropertyAccessException.
 */
class AccountInfo() {
    @SerializedName("city")
    lateinit var city: String

    @SerializedName("country")
    lateinit var country: String

    @SerializedName("first_name")
    lateinit var firstName: String

    @SerializedName("last_name")
    lateinit var lastName: String

    @SerializedName("lang")
    lateinit var language: String

    @SerializedName("intercom_user_hashes")
    lateinit var intercomUserHashes: IntercomUserHashes

    @SerializedName("passengers")
    lateinit var passengers: List<Passenger>

    @SerializedName("cards")
    lateinit var cards: List<BankCardData>

    /**
     * The three flags stay false when their keys are absent.
     */
    @SerializedName("vip")
    var vip: Boolean = false

    @SerializedName("newsletter")
    var newsletter: Boolean = false

    @SerializedName("third_party_shared")
    var thirdPartyShared: Boolean = false

    @SerializedName("email")
    lateinit var email: String

    @SerializedName("phone_number")
    lateinit var phoneNumber: String
}
