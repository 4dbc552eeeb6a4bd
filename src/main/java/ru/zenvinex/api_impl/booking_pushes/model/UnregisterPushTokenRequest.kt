/*
 * Request body for unregistering a push token. Unlike registration, it sends no domain or device
 * details.
 */
package ru.zenvinex.api_impl.booking_pushes.model

import ru.zenvinex.api.account.model.BaseAccountRequest

data class UnregisterPushTokenRequest(
    var authToken: String,
    var fcm: Fcm
) : BaseAccountRequest() {

    data class Fcm(
        val registrationId: String
    )

}
