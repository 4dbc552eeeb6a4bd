package app.inapp.callbacks

import app.session3.UrlChecker
import galvenor.UrlValidator

/**
 * Adapts UrlValidator to UrlChecker; the user agent is blocked when the validator rejects it.
 */
class DeeplinkCallbackChecker(
	private val callbackRepository: UrlValidator
) : UrlChecker {

	override fun isBlockedUserAgent(userString: String): Boolean {
		return !callbackRepository.isValidUserString(userString)
	}

	override fun isSupportedUrl(url: String): Boolean {
		return callbackRepository.isValidUrl(url)
	}
}
