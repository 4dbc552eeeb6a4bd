/*
 * Declares checks that accept or reject a URL or a user-agent string.
 */
package app.session3

interface UrlChecker {

    fun isSupportedUrl(url: String): Boolean

    fun isBlockedUserAgent(userString: String): Boolean
}
