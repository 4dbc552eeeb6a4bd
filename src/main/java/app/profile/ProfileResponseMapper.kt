/*
 * Builds a domain Profile from an API ProfileResponse, the reverse of
 * ProfileEntityToResponseMapper, and returns null for a null response. Missing text fields become
 * empty strings, missing flags become false and a missing card list becomes empty, so these
 * Profile fields never hold null. Gender is null unless the string is exactly "male" or "female".
 */
package app.profile

import app.support.Profile
import bankcards.BankCardResponseToDataMapper
import isocodes.CountryCode
import isocodes.CurrencyCode
import ru.zenvinex.api.account.model.account_get.ProfileResponse
import value.types.LanguageCode

class ProfileResponseMapper : (ProfileResponse?) -> Profile? {
    override fun invoke(resp: ProfileResponse?): Profile? {
        if (resp == null) return null
        return Profile(
            email = resp.email.orEmpty(),
            phoneNumber = resp.phoneNumber.orEmpty(),
            firstName = resp.firstName.orEmpty(),
            lastName = resp.lastName.orEmpty(),
            city = resp.city.orEmpty(),
            gender = resp.gender?.parseGender(),
            birthDate = resp.birthDate,
            isSubscribedToNewsletter = resp.isSubscribedToNewsletter ?: false,
            isThirdPartyShared = resp.isThirdPartyShared ?: false,
            cards = resp.cards?.map { BankCardResponseToDataMapper().invoke(it) } ?: emptyList(),
            passengers = resp.passengers.orEmpty(),
            vip = resp.vip ?: false,
            vipExpired = resp.vipExpired,
            country = CountryCode(resp.country),
            currency = CurrencyCode(resp.currency),
            language = LanguageCode(resp.language),
            intercomUserHashes = resp.intercomUserHashes
        )
    }
}
