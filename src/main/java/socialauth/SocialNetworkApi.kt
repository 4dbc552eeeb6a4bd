package socialauth

import auth.AuthParams
import auth.token.AuthCredential
import we.b_2
import we.v_2
import ru.zenvinex.core.main.model.SocialNetworkAuthorization
import ru.zenvinex.core.main.model.SocialNetworkEnum
import ru.zenvinex.core.main.model.SocialNetworkProfile
import ru.zenvinex.core.main.model.SocialPlatformCredential

/**
 * Requests of social network authorization and profiles.
 */
interface SocialNetworkApi {
    /**
     * Returns the profiles for the account identified by authToken.
     */
    fun getProfiles(authToken: String): v_2<List<SocialNetworkProfile>>

    fun buildAuthorization(authToken: String, socialNetworkId: String): b_2

    fun getCredentials(): v_2<List<SocialPlatformCredential>>

    fun authorize(info: AuthCredential): v_2<SocialNetworkAuthorization>

    /**
     * Takes both the network's access token and email with password; payload and redirectUrl are
     * nullable.
     */
    fun authorizeByCredentials(
        socialNetwork: SocialNetworkEnum,
        accessToken: String,
        payload: Any?,
        email: String,
        password: String,
        redirectUrl: String?
    ): v_2<SocialNetworkAuthorization>

    fun getPlatforms(): v_2<List<AuthParams>>

    /**
     * Links by authToken, whereas linkByEmail links the same credential by email.
     */
    fun linkAccount(info: AuthCredential, authToken: String): v_2<SocialNetworkAuthorization>

    fun linkByEmail(info: AuthCredential, email: String): v_2<SocialNetworkAuthorization>
}
