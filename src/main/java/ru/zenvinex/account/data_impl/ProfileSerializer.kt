/*
 * Saves a Profile in a private SharedPreferences file and reads it back, one preference key per
 * field. Lists of bank cards and passengers are stored as JSON through the Gson instance passed
 * in. Dates are stored as epoch milliseconds. Gender and Intercom hashes are reduced to single
 * strings. restoreProfile returns null whenever a required field is missing or any step throws, so
 * reading before any save yields null.
 */
package ru.zenvinex.account.data_impl

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import isocodes.CountryCode
import isocodes.CurrencyCode
import value.types.LanguageCode
import bankcard.BankCardData
import app.support.Profile
import ru.zenvinex.api.account.model.account_get.IntercomUserHashes
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.core.main.model.getGenderByKey
import ru.zenvinex.core.main.model.getKey
import java.util.Date

class ProfileSerializer(context: Context, private val gson: Gson) {

    /**
     * A private preferences file, so these keys are shared only within this app.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PROFILE_PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A null string (no stored cards) gives a null list, and so does the stored text "null".
     */
    private fun cardsFromJson(cards: String?): List<BankCardData>? {
        val cardsT = object : TypeToken<List<BankCardData?>?>() {}.type
        return gson.fromJson(cards, cardsT)
    }

    /**
     * A null list is written as the JSON text "null", which cardsFromJson turns back into null.
     */
    private fun extractCardsJson(cards: List<BankCardData?>?): String {
        val cardsT = object : TypeToken<List<BankCardData?>?>() {}.type
        return gson.toJson(cards, cardsT)
    }

    /**
     * Serializes the passenger list; passengersFromJson reads it back.
     */
    private fun extractCardsJsonPassengersJson(cards: List<Passenger?>?): String {
        val cardsT = object : TypeToken<List<Passenger?>?>() {}.type
        return gson.toJson(cards, cardsT)
    }

    /**
     * Email, phone, names and city fall back to an empty string. Country, currency and language
     * have no default: if any of them is missing, the !! throws. That exception, like malformed
     * card or passenger JSON, is caught, and the method returns null.
     */
    fun restoreProfile(): Profile? {
        try {
            val email = preferences.getString(PROFILE_EMAIL, "")!!
            val phoneNumber = preferences.getString(PROFILE_PHONE_NUMBER, "")!!
            val firstName = preferences.getString(PROFILE_FIRST_NAME, "")!!
            val lastName = preferences.getString(PROFILE_LAST_NAME, "")!!
            val city = preferences.getString(PROFILE_CITY, "")!!
            val genderKey = preferences.getString(PROFILE_GENDER, null)
            // A stored key that getGenderByKey doesn't recognize is handled however that function
            // handles it; a missing key gives a null gender.
            val gender = if (genderKey != null) genderKey.getGenderByKey() else null
            val birthDate = preferences.getString(PROFILE_BIRTH_DATE, null)
            val isSubscribedToNews =
                preferences.getBoolean(PROFILE_IS_SUBSCRIBED_TO_NEWS_LATER, false)
            val isThirdPartySharedWithNews =
                preferences.getBoolean(PROFILE_IS_THIRD_PARTY_SHARED, false)
            val cardsString = preferences.getString(PROFILE_CARDS, null)
            val passengersString = preferences.getString(PROFILE_PASSENGERS, null)
            val cards = cardsFromJson(cardsString)
            val passengers = passengersFromJson(passengersString)
            val vip = preferences.getBoolean(PROFILE_VIP, false)
            // A missing value reads as 0, which toDate maps to null.
            val vipExpired = toDate(preferences.getLong(PROFILE_IS_VIP_EXPIRED, 0))
            val country = CountryCode(preferences.getString(PROFILE_COUNTRY, null)!!)
            val currency = CurrencyCode(preferences.getString(PROFILE_CURRENCY, null)!!)
            val language = LanguageCode(preferences.getString(PROFILE_LANGUAGE, null)!!)
            // Can be null; it is wrapped in IntercomUserHashes either way.
            val intercomUserHashes = preferences.getString(PROFILE_INTERCOM_USER_HASHES, null)
            return Profile(
                email,
                phoneNumber,
                firstName,
                lastName,
                city,
                gender,
                birthDate,
                isSubscribedToNews,
                isThirdPartySharedWithNews,
                cards,
                passengers,
                vip,
                vipExpired,
                country,
                currency,
                language,
                IntercomUserHashes(intercomUserHashes)
            )
        } catch (ignored: Throwable) {
            return null
        }
    }

    /**
     * A null profile is ignored and existing values stay as they are.
     */
    fun saveProfile(profile: Profile?) {
        if (profile == null) {
            return
        }
        val editor = preferences.edit()
        editor.putString(PROFILE_EMAIL, profile.email)
        editor.putString(PROFILE_PHONE_NUMBER, profile.phoneNumber)
        editor.putString(PROFILE_FIRST_NAME, profile.firstName)
        editor.putString(PROFILE_LAST_NAME, profile.lastName)
        editor.putString(PROFILE_CITY, profile.city)
        val gender = profile.gender
        // SharedPreferences treats putString with a null value as a removal, so a null gender
        // deletes the key, and restoreProfile then reads the gender as null.
        editor.putString(PROFILE_GENDER, if (gender == null) null else gender.getKey())
        editor.putString(PROFILE_BIRTH_DATE, profile.birthDate)
        editor.putBoolean(PROFILE_IS_SUBSCRIBED_TO_NEWS_LATER, profile.isSubscribedToNewsletter)
        editor.putBoolean(PROFILE_IS_THIRD_PARTY_SHARED, profile.isThirdPartyShared)
        editor.putBoolean(PROFILE_VIP, profile.vip)
        val profileVipExpired = profile.vipExpired
        // A null expiry is stored as 0, so it round-trips as null. A date exactly at the epoch
        // would also come back as null.
        editor.putLong(
            PROFILE_IS_VIP_EXPIRED,
            profileVipExpired?.time ?: 0
        )
        editor.putString(PROFILE_COUNTRY, profile.country.getCode())
        editor.putString(PROFILE_CURRENCY, profile.currency.getCode())
        editor.putString(PROFILE_LANGUAGE, profile.language.code)
        val intercomUserHashes1 = profile.intercomUserHashes
        // Only the android hash is kept; restoreProfile wraps that single string again.
        editor.putString(PROFILE_INTERCOM_USER_HASHES, intercomUserHashes1?.android)
        //put bank cards json
        editor.putString(PROFILE_CARDS, extractCardsJson(profile.cards))
        //put passengers json
        editor.putString(
            PROFILE_PASSENGERS,
            extractCardsJsonPassengersJson(profile.passengers)
        )
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so an immediate restoreProfile sees the new values.
        editor.apply()
    }

    /**
     * 0 marks "no date": for example, 0 gives null and 1700000000000 gives the matching Date.
     */
    private fun toDate(timeStamp: Long) = if (timeStamp == 0L) null else Date(timeStamp)

    private fun passengersFromJson(passengers: String?): List<Passenger>? {
        val passensT = object : TypeToken<List<Passenger?>?>() {}.type
        return gson.fromJson(passengers, passensT)
    }

    /**
     * These strings are the keys under which data is already stored, so renaming any of them makes
     * saved profiles unreadable.
     */
    private companion object {
        @Deprecated("")
        const val PROFILE_PREFS_NAME = "account_profile"

        @Deprecated("")
        const val PROFILE_EMAIL = "email"

        @Deprecated("")
        const val PROFILE_PHONE_NUMBER = "phone_number"

        @Deprecated("")
        const val PROFILE_FIRST_NAME = "first_name"

        @Deprecated("")
        const val PROFILE_LAST_NAME = "last_name"

        @Deprecated("")
        const val PROFILE_CITY = "city"

        @Deprecated("")
        const val PROFILE_GENDER = "gender"

        @Deprecated("")
        const val PROFILE_BIRTH_DATE = "birth_date"

        @Deprecated("")
        const val PROFILE_IS_SUBSCRIBED_TO_NEWS_LATER = "is_subscribed_on_news"

        @Deprecated("")
        const val PROFILE_IS_THIRD_PARTY_SHARED = "is_third_party_shared"

        @Deprecated("")
        const val PROFILE_CARDS = "cards"

        @Deprecated("")
        const val PROFILE_PASSENGERS = "passengers"

        @Deprecated("")
        const val PROFILE_VIP = "vip"

        @Deprecated("")
        const val PROFILE_IS_VIP_EXPIRED = "vip_expired"

        @Deprecated("")
        const val PROFILE_COUNTRY = "country"

        @Deprecated("")
        const val PROFILE_CURRENCY = "currency"

        @Deprecated("")
        const val PROFILE_LANGUAGE = "language"

        @Deprecated("")
        const val PROFILE_INTERCOM_USER_HASHES = "intercom_hashes"
    }
}
