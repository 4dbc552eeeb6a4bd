package app.social.auth

import ru.zenvinex.core.main.model.SocialNetworkProfile
import we.v_2

/**
 * Implementations are called like a function: profile list in, authorizers wrapped in v_2 out.
 */
interface SocialProfilesLoader : (List<SocialNetworkProfile>) -> v_2<List<SocialNetworkAuthorizer>>
