/*
 * Defines a social login: start it from a fragment, feed activity results back, and sign out, with
 * T the credential type emitted.
 */
package app.social

import android.content.Intent
import auth.token.AuthCredential
import io.reactivex.Observable
import app.ui2.BaseFragment

interface SocialAuthStrategy<T : AuthCredential> {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun startLogin(fragment: BaseFragment): Observable<T>

    fun logout()

}
