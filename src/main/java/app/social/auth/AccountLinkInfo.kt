/*
 * Describes one auth provider account: an optional profile link and whether it is linked.
 */
package app.social.auth

import auth.AuthProvider

data class AccountLinkInfo(
    val accountType: AuthProvider,
    val profileLink: String?,
    val isLinked: Boolean
)
