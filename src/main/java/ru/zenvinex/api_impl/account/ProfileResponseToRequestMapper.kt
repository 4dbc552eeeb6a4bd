/*
 * Builds the profile part of an update request from a fetched profile. Every text field passes
 * through nullIfBlank, and the newsletter flag is copied straight from isSubscribedToNewsletter.
 * AccountDataSourceImpl.updateProfile holds an instance and calls it like a function through
 * invoke.
 */
package ru.zenvinex.api_impl.account

import mapping.Mapper
import ru.zenvinex.api.account.model.account_get.ProfileResponse
import ru.zenvinex.api_impl.account.model.ProfileUpdateRequest
import ru.zenvinex.core.main.utils.nullIfBlank

class ProfileResponseToRequestMapper : Mapper<ProfileResponse, ProfileUpdateRequest.ProfileRequest> {

    override fun invoke(profileResponse: ProfileResponse): ProfileUpdateRequest.ProfileRequest {
        return ProfileUpdateRequest.ProfileRequest(
            email = profileResponse.email.nullIfBlank(),
            phoneNumber = profileResponse.phoneNumber.nullIfBlank(),
            firstName = profileResponse.firstName.nullIfBlank(),
            lastName = profileResponse.lastName.nullIfBlank(),
            city = profileResponse.city.nullIfBlank(),
            gender = profileResponse.gender.nullIfBlank(),
            birthDate = profileResponse.birthDate.nullIfBlank(),
            newsletter = profileResponse.isSubscribedToNewsletter
        )
    }

}
