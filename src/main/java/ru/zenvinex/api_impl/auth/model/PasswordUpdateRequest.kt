/*
 * Carries an auth token plus current and new passwords; all three properties are private, so other
 * Kotlin code cannot read them back.
 */
package ru.zenvinex.api_impl.auth.model

import ru.zenvinex.api.account.model.BaseAccountRequest

data class PasswordUpdateRequest(
    private val authToken: String,
    private val password: String,
    private val newPassword: String,
): BaseAccountRequest()
