/*
 * Pairs a password reset token with the new password, typed as BaseAccountRequest.
 */
package ru.zenvinex.api_impl.auth.model

import ru.zenvinex.api.account.model.BaseAccountRequest

data class NewPasswordRequest(
    val passwordResetToken: String,
    val newPassword: String
) : BaseAccountRequest()
