/*
 * Declares the contract for reading and changing the signed-in session; logout, clearing and user
 * loading are suspending.
 */
package app.session3

import user.UserModel
import result.Outcome

interface AuthDataSource {

    fun isLoggedIn(): Boolean

    suspend fun logout()

    fun setUserId(userId: String)

    fun setAuthToken(token: String)

    suspend fun clearSession()

    suspend fun observeUser(): Outcome<UserModel>
}
