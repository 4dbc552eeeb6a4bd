/*
 * Holds a platform's app id and optional redirect URL, and resolves platform to an enum entry.
 */
package ru.zenvinex.core.main.model

data class SocialPlatformCredential(
    val platform: String,
    val appId: String,
    val redirectUrl: String?
) {
    val socialNetwork: SocialNetworkEnum?
        get() {
            // The match is exact and case-sensitive, so "VK" gives null.
            return SocialNetworkEnum.entries.firstOrNull { it.id == platform }
        }
}
