/*
 * Creates a social login strategy for a credential, or null when none applies.
 */
package app.social

import auth.token.AuthCredential
import ru.zenvinex.core.main.model.SocialPlatformCredential

interface SocialAuthStrategyFactory {

    fun create(credential: SocialPlatformCredential): SocialAuthStrategy<out AuthCredential>?
}
