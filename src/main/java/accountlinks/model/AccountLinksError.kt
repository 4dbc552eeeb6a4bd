/*
 * Holds an AuthProvider payload together with the isLink flag as one value.
 */
package accountlinks.model

import auth.AuthProvider

data class AccountLinksError(
    val isLink: Boolean,
    val payload: AuthProvider
)
