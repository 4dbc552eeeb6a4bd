/*
 * Converts platform credential JSON into AuthParams, tagging each with a fixed provider string;
 * Google and Tinkoff also carry a redirect URI, and Tinkoff uses clientId in place of appId.
 */
package app.socialauth

import auth.AuthParams
import mapping.Mapper
import ru.zenvinex.accountlinks.data.network.model.FbJsonCredentials
import ru.zenvinex.accountlinks.data.network.model.GoogleJsonCredentials
import ru.zenvinex.accountlinks.data.network.model.PlatformCredentialsJson
import ru.zenvinex.accountlinks.data.network.model.TinkoffJsonCredentials
import ru.zenvinex.accountlinks.data.network.model.VkJsonCredentials

class PlatformCredentialsMapper : Mapper<PlatformCredentialsJson, AuthParams> {
    override fun invoke(json: PlatformCredentialsJson): AuthParams {
        // The AuthParams subtype chosen here decides the provider that CredentialTypeMapper
        // reports, e.g. VK JSON becomes AppAuthParams and then AuthProvider.VK.
        return when (json) {
            is VkJsonCredentials -> AuthParams.AppAuthParams("vk", json.appId)
            is FbJsonCredentials -> AuthParams.AppIdParams("fb", json.appId)
            is GoogleJsonCredentials -> AuthParams.RedirectAuthParams("google", json.appId, json.redirectUri)
            is TinkoffJsonCredentials -> AuthParams.ClientAuthParams("tinkoff", json.clientId, json.redirectUri)
        }
    }
}
