/*
 * Builds a notification analytics event from an Intent's extras. The referrer comes from the
 * referrer-name extra or, failing that, from the referrer Uri, which is read with the API suited
 * to the running Android version.
 */
package ixreno

import android.content.Intent
import android.net.Uri
import analytics.notification.NotificationIxreNo
import app.ext2.AndroidVersions

private fun Intent.extractReferrer(): String? {
    // The typed getParcelableExtra overload is used only from Tiramisu on; older versions take the
    // deprecated untyped call.
    return if (AndroidVersions.isTiramisuOrLater()) {
        getParcelableExtra(Intent.EXTRA_REFERRER, Uri::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Uri>(Intent.EXTRA_REFERRER)
    }?.toString()
}

internal fun Intent.getReferrerName(): String? =
    getStringExtra(Intent.EXTRA_REFERRER_NAME) ?: extractReferrer()

/**
 * An explicit type argument wins over the "type" extra, whose absence gives an empty string; url
 * falls back to the "static_text" extra.
 */
internal fun Intent.toAnalyticsEvent(
    type: String?,
    deviceModel: String,
    accountId: String,
    isAccountSignedIn: Boolean,
) = NotificationIxreNo(
    type = type ?: getStringExtra("type").orEmpty(),
    campaign = getStringExtra("utm_campaign"),
    url = getStringExtra("url") ?: getStringExtra("static_text"),
    buttonText = getStringExtra("button"),
    utmTerm = getStringExtra("utm_term"),
    utmSource = getStringExtra("utm_source"),
    utmMedium = getStringExtra("utm_medium"),
    utmContent = getStringExtra("utm_content"),
    referrer = getReferrerName(),
    deviceModel = deviceModel,
    accountId = accountId,
    isAccountSignedIn = isAccountSignedIn,
)
