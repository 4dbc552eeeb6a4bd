package app.social.auth

import ru.zenvinex.core.main.model.SocialNetworkProfile
import io.reactivex.Single

/**
 * Implementations are called like a function: profile list in, authorizers wrapped in Single out.
 */
interface SocialProfilesLoader : (List<SocialNetworkProfile>) -> Single<List<SocialNetworkAuthorizer>>
