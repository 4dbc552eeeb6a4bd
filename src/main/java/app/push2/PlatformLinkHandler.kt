/*
 * Platform link contract: resolveUri yields an intent's Uri asynchronously, and requestLinkToken
 * returns a string through a callback.
 */
package app.push2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import io.reactivex.Single

interface PlatformLinkHandler {
    fun requestLinkToken(activity: Activity, predetermined: String, onResult: (String) -> Unit)
    fun resolveUri(activity: Activity, intent: Intent): Single<Uri>
}
