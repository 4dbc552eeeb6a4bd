/*
 * Contract for a sign-in provider: it exposes a tracker Completable, yields one result for a given
 * fragment, and takes part in activity-result handling by request code.
 */
package app.auth

import android.content.Intent
import app.ui2.BaseFragment
import auth.token.AuthCredential
import io.reactivex.Completable
import io.reactivex.Single

interface AuthHandler<T: AuthResult<AuthCredential>> {
    val tracker: Completable

    fun observeState(fragment: BaseFragment): Single<out AuthResult<AuthCredential>>
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun handlesRequest(requestCode: Int): Boolean
}
