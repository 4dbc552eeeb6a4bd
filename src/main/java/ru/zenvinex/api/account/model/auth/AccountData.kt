/*
 * Holds an account's auth token, email and id as one immutable value.
 */
package ru.zenvinex.api.account.model.auth

data class AccountData(
      val authToken: String,
      val email: String,
      val accountId: String
)
