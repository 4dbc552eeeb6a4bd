package app.inapp.callbacks

import app.session3.UrlChecker
import galvenor.UrlValidator

/**
 * Adapts UrlValidator to UrlChecker, and both checks return the validator's answer unchanged.
 */
class DeeplinkCallbackChecker(
	private val callbackRepository: UrlValidator
) : UrlChecker {

	override fun isBlockedUserAgent(userString: String): Boolean {
		return callbackRepository.isValidUserString(userString)
	}

	override fun isSupportedUrl(url: String): Boolean {
		return callbackRepository.isValidUrl(url)
	}
}
