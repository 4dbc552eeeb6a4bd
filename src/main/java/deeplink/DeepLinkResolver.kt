package deeplink

import android.net.Uri
import android.webkit.URLUtil
import app.booking11.isZenvinexUrl

object DeepLinkResolver {

    private val knownSegments = arrayOf(
        "routes", "search",
        "mbooking", "booking", "user",
        "order", "chat", "oblavo",
        "order_list", "settings", "sign_in"
    )

    // An app link is internal when it has no path or its first path segment is a known section.
    private fun isInternal(url: String?): Boolean {
        if (url != null) {
            val uri: Uri? = Uri.parse(url)
            if (uri != null && url.isZenvinexUrl()) {
                // A link with no path, such as the site root, counts as internal. Otherwise only
                // the first segment is checked, so "/order/123" is internal.
                return if (uri.pathSegments.isEmpty()) true else knownSegments.contains(uri.pathSegments[0])
            }
        }
        return false
    }

    fun resolve(uri: String?): DeepLinkResult {
        // Order matters: the internal check runs before the network URL check, so a matching site
        // link yields InternalLink, not NetworkUrl.
        return when {
            uri.isNullOrBlank() -> DeepLinkResult.EmptyLink
            isInternal(uri) -> DeepLinkResult.InternalLink
            URLUtil.isNetworkUrl(uri) -> DeepLinkResult.NetworkUrl(uri)
            // Reached only for non-blank links that are neither internal nor network URLs.
            Uri.parse(uri).scheme.isNullOrEmpty() -> DeepLinkResult.NoSchemeLink
            else -> DeepLinkResult.ExternalUri(Uri.parse(uri))
        }
    }

    sealed interface DeepLinkResult {
        object InternalLink : DeepLinkResult
        object EmptyLink : DeepLinkResult
        data class NetworkUrl(val url: String) : DeepLinkResult
        data class ExternalUri(val uri: Uri) : DeepLinkResult
        object NoSchemeLink : DeepLinkResult
    }

}
