/*
 * Converts platform credential JSON into a SocialPlatformCredential with a fixed provider string
 * and an ID; VK and Facebook get null as the third value, while Google and Tinkoff pass their
 * redirect URI.
 */
package app.socialauth

import mapping.Mapper
import ru.zenvinex.accountlinks.data.network.model.FbJsonCredentials
import ru.zenvinex.accountlinks.data.network.model.GoogleJsonCredentials
import ru.zenvinex.accountlinks.data.network.model.PlatformCredentialsJson
import ru.zenvinex.accountlinks.data.network.model.TinkoffJsonCredentials
import ru.zenvinex.accountlinks.data.network.model.VkJsonCredentials
import ru.zenvinex.core.main.model.SocialPlatformCredential

class SocialCredentialMapper : Mapper<PlatformCredentialsJson, SocialPlatformCredential> {
    override fun invoke(json: PlatformCredentialsJson): SocialPlatformCredential {
        // Provider strings match those PlatformCredentialsMapper uses for the same JSON types,
        // e.g. Tinkoff becomes "tinkoff" with its clientId in both.
        return when (json) {
            is VkJsonCredentials -> SocialPlatformCredential("vk", json.appId, null)
            is FbJsonCredentials -> SocialPlatformCredential("fb", json.appId, null)
            is GoogleJsonCredentials -> SocialPlatformCredential("google", json.appId, json.redirectUri)
            is TinkoffJsonCredentials -> SocialPlatformCredential("tinkoff", json.clientId, json.redirectUri)
        }
    }

}
