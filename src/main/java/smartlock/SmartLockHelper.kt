/*
 * Describes loading a saved credential hint into an observable stream and saving a username and
 * password as a Completable, with activity results routed back in.
 */
package smartlock

import account.credentials.AccountCredential
import android.app.Activity
import android.content.Intent
import io.reactivex.Completable
import io.reactivex.Observable

interface SmartLockHelper {

    fun requestCredentialHint()

    fun getResults(): Observable<AccountCredential>

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun attachActivity(activity: Activity)

    fun saveCredentials(username: String, password: String): Completable
}
