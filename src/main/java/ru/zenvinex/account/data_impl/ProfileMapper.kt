/*
 * Turns a stored profile JSON string into a Profile, and accepts three formats. It first reads the
 * string as a Profile itself. If that throws, it reads the string as an AccountUpdateRequest, and
 * then as an AccountInfo, each converted by its own mapper.
 */
package ru.zenvinex.account.data_impl

import app.account.AccountInfo
import app.account.AccountUpdateRequest
import com.google.gson.Gson
import isocodes.CountryCode
import value.types.LanguageCode
import app.localization2.LocalizationSettingProvider
import app.support.Profile

class ProfileMapper(
    private val gson: Gson,
    private val getLocalisationUseCase: LocalizationSettingProvider,
) {
    /**
     * Only an exception moves on to the next format. If a mapper returns null, that null counts as
     * success and becomes the result, so the later format is not tried. Likewise, JSON that Gson
     * can read as a Profile is accepted even if its fields don't match. Returns null when all
     * three attempts throw.
     */
    fun mapRawLegacyProfile(rawLegacyProfile: String): Profile? =
        // older stored formats are only tried when the previous parse failed
        runCatching { gson.fromJson(rawLegacyProfile, Profile::class.java) }
            .recoverCatching {
                val remoteProfile = gson.fromJson(
                    rawLegacyProfile,
                    AccountUpdateRequest::class.java
                )
                mapProfileModel(remoteProfile)
            }
            .recoverCatching {
                val accountModel = gson.fromJson(
                    rawLegacyProfile,
                    AccountInfo::class.java
                )
                mapAccountModel(accountModel)
            }
            .getOrElse { null }

    /**
     * The currency is not read from the stored data; it comes from the current localization
     * setting. Gender, birth date and VIP expiry are set to null. Any exception, for example from
     * building CountryCode or LanguageCode out of the stored text, makes the result null.
     */
    private fun mapAccountModel(it: AccountInfo): Profile? =
        try {
            Profile(
                it.email,
                it.phoneNumber,
                it.firstName,
                it.lastName,
                it.city,
                null,
                null,
                it.newsletter,
                it.thirdPartyShared,
                it.cards,
                it.passengers,
                it.vip,
                null,
                CountryCode(it.country),
                getLocalisationUseCase.invoke().currencyCode,
                LanguageCode(it.language),
                it.intercomUserHashes
            )
        } catch (ignored: Throwable) {
            null
        }

    /**
     * Same as mapAccountModel, except that the gender from the request is kept; birth date and VIP
     * expiry are still null.
     */
    private fun mapProfileModel(it: AccountUpdateRequest): Profile? =
        try {
            Profile(
                it.email,
                it.phoneNumber,
                it.firstName,
                it.lastName,
                it.city,
                it.gender,
                null,
                it.newsletter,
                it.thirdPartyShared,
                it.cards,
                it.passengers,
                it.vip,
                null,
                CountryCode(it.country),
                getLocalisationUseCase.invoke().currencyCode,
                LanguageCode(it.language),
                it.intercomUserHashes
            )
        } catch (ignored: Throwable) {
            null
        }
}
