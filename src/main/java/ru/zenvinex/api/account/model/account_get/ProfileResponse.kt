package ru.zenvinex.api.account.model.account_get

import com.google.gson.annotations.SerializedName
import ru.zenvinex.api.account.model.BankCardResponse
import java.io.Serializable
import java.util.Date

/**
 * The account's profile as the server sends and takes it. Country, currency and language fall
 * back to Russia, roubles and Russian when the server leaves them out.
 */
data class ProfileResponse(
    @SerializedName("account_id") val accountId: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("birth_date") val birthDate: String? = null,
    @SerializedName("newsletter") val isSubscribedToNewsletter: Boolean? = null,
    @SerializedName("third_party_shared") val isThirdPartyShared: Boolean? = null,
    @SerializedName("cards") val cards: List<BankCardResponse>? = null,
    @SerializedName("passengers") val passengers: List<Passenger>? = null,
    @SerializedName("vip") val vip: Boolean? = null,
    @SerializedName("vip_expired") val vipExpired: Date? = null,
    @SerializedName("intercom_user_hashes") val intercomUserHashes: IntercomUserHashes? = null,
    @SerializedName("country") val country: String = "RU",
    @SerializedName("currency") val currency: String = "RUB",
    @SerializedName("lang") val language: String = "ru",
) : Serializable
