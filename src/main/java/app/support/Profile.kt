/*
 * Holds a user's account profile: contact and personal details, newsletter and third-party consent
 * flags, VIP status and expiry, locale settings, saved cards, passengers and user hashes.
 */
package app.support

import bankcard.BankCardData
import app.traveller.Gender
import isocodes.CountryCode
import isocodes.CurrencyCode
import ru.zenvinex.api.account.model.account_get.IntercomUserHashes
import ru.zenvinex.api.account.model.account_get.Passenger
import java.util.Date
import value.types.LanguageCode

/**
 * Only cards and passengers are var and nullable, so they can be replaced on an existing instance.
 * Equality, hashCode and copy still cover every listed property.
 */
data class Profile(
    val email: String,
    val phoneNumber: String,
    val firstName: String,
    val lastName: String,
    val city: String,
    val gender: Gender?,
    val birthDate: String?,
    val isSubscribedToNewsletter: Boolean,
    val isThirdPartyShared: Boolean,
    var cards: List<BankCardData>?,
    var passengers: List<Passenger>?,
    val vip: Boolean,
    val vipExpired: Date?,
    val country: CountryCode,
    val currency: CurrencyCode,
    val language: LanguageCode,
    val intercomUserHashes: IntercomUserHashes?,
)
