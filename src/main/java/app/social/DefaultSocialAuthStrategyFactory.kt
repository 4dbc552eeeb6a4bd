/*
 * Maps a credential's social network to a Facebook, Google or VK login strategy, each built with
 * the app context and that credential.
 */
package app.social

import android.content.Context
import auth.token.AuthCredential
import ru.zenvinex.core.main.model.SocialNetworkEnum
import ru.zenvinex.core.main.model.SocialPlatformCredential

class DefaultSocialAuthStrategyFactory(private val appContext: Context) : SocialAuthStrategyFactory {

    override fun create(credential: SocialPlatformCredential): SocialAuthStrategy<out AuthCredential>? {
        return when (credential.socialNetwork) {
            SocialNetworkEnum.FB -> FacebookAuthStrategy(appContext, credential)
            SocialNetworkEnum.GOOGLE -> GoogleAuthStrategy(appContext, credential)
            SocialNetworkEnum.VK -> VkSocialAuthenticator(appContext, credential)
            // A missing network and TINKOFF both get no strategy, so callers must handle null.
            null -> null
            SocialNetworkEnum.TINKOFF -> null
        }
    }
}
