/*
 * Request body for registering a push token, holding the auth token, the brand domain and an Fcm
 * block.
 */
package ru.zenvinex.api_impl.booking_pushes.model

import android.os.Build
import ru.zenvinex.api.account.model.BaseAccountRequest

data class RegisterPushTokenRequest(
    val authToken: String,
    val fcm: Fcm,
    val domain: String,
) : BaseAccountRequest() {

    data class Fcm(
        val registrationId: String
    ) {

        /**
         * These device fields are set per instance outside the constructor, so equals and toString
         * ignore them.
         */
        val os = "Android"

        val osVersion: String? = Build.VERSION.RELEASE

        val model: String? = Build.MODEL

    }
}
