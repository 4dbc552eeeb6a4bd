/*
 * Maps a domain Profile to the API ProfileResponse field by field. Gender becomes its API string
 * or stays null, and each bank card goes through a new BankCardDataToResponseMapper. Country,
 * language and currency are unwrapped to their codes. A null card list stays null, while empty
 * strings from the reverse mapper are sent as empty strings.
 */
package app.profile

import app.support.Profile
import bankcards.BankCardDataToResponseMapper
import ru.zenvinex.api.account.model.account_get.ProfileResponse

class ProfileEntityToResponseMapper : (Profile) -> ProfileResponse {
    override fun invoke(profile: Profile) = with(profile) {
        ProfileResponse(
            email = email,
            phoneNumber = phoneNumber,
            firstName = firstName,
            lastName = lastName,
            city = city,
            gender = gender?.toApiString(),
            birthDate = birthDate,
            isSubscribedToNewsletter = isSubscribedToNewsletter,
            isThirdPartyShared = isThirdPartyShared,
            cards = cards?.map { BankCardDataToResponseMapper().invoke(it) },
            passengers = passengers,
            vip = vip,
            vipExpired = vipExpired,
            intercomUserHashes = intercomUserHashes,
            country = country.getCode(),
            language = language.code,
            currency = currency.getCode()
        )
    }
}
