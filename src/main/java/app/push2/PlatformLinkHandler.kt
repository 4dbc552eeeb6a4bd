package app.push2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import we.v_2

interface PlatformLinkHandler {
    fun requestLinkToken(activity: Activity, predetermined: String, onResult: (String) -> Unit)
    /**
     * DeepLinkHandler.onNewIntent routes each uri emitted here.
     */
    fun resolveUri(activity: Activity, intent: Intent): v_2<Uri>
}
