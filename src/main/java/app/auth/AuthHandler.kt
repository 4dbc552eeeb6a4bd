package app.auth

import android.content.Intent
import app.ui2.BaseFragment
import auth.token.AuthCredential
import we.b_2
import we.v_2

interface AuthHandler<T: AuthResult<AuthCredential>> {
    val tracker: b_2

    fun observeState(fragment: BaseFragment): v_2<out AuthResult<AuthCredential>>
    /**
     * Returns true only when this handler consumed the activity result.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun handlesRequest(requestCode: Int): Boolean
}
