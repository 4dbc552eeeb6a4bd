package app.push2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import io.reactivex.Single

/**
 * Links without a link-shortening service: a shared link is handed on as it is, and an opened
 * link is the intent's own data (an intent without one ends in an error, so the caller reads the
 * intent itself).
 */
class DefaultSettingsImpl : PlatformLinkHandler {
    override fun requestLinkToken(activity: Activity, predetermined: String, onResult: (String) -> Unit) = onResult(predetermined)

    override fun resolveUri(activity: Activity, intent: Intent): Single<Uri> =
        intent.data?.let { Single.just(it) } ?: Single.error(IllegalArgumentException("The intent carries no link"))
}
