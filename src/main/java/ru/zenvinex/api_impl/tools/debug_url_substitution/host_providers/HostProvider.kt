/*
 * Resolves a service base URL from a title and a default that subclasses supply. Each call reads
 * the replacement list again, so changed replacements apply to later requests without rebuilding
 * the provider.
 */
package ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers

import android.webkit.URLUtil
import app.settings2.NonEmptyString
import net.selberex.HostConfig
import net.selberex.HostReplacements

abstract class HostProvider(
    private val hostKeeper: HostReplacements,
    private val isBuildInternal: Boolean
) : HostConfig {

    protected abstract fun getTitle(): String

    protected abstract fun getDefaultUrl(): String

    // On internal builds a replacement with a matching title and a network URL overrides the default
    private fun findHostBaseUrlByTitle(): String {
        val baseUrl = getDefaultUrl()
        if (!isBuildInternal) return baseUrl
        return hostKeeper.getHostReplacements()
            .find { it.label == getTitle() }
            ?.property
            ?.takeIf(URLUtil::isNetworkUrl)
            ?: baseUrl
    }

    override fun provideBaseUrl(): NonEmptyString {
        return NonEmptyString(findHostBaseUrlByTitle())
    }

    /**
     * This is plain concatenation, so a base ending in a slash joined with a path that starts with
     * one yields a double slash.
     */
    override fun provideUrl(urlPath: String): String {
        val baseUrl = findHostBaseUrlByTitle()
        return baseUrl + urlPath
    }
}
