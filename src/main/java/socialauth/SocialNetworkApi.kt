/*
 * Declares RxJava requests for social-network sign-in. It covers listing platforms and platform
 * credentials, authorizing with an AuthCredential or with an access token plus email and password,
 * and linking a social identity to an existing account by auth token or email. buildAuthorization
 * only signals completion, while every other request emits a single result.
 */
package socialauth

import auth.AuthParams
import auth.token.AuthCredential
import io.reactivex.Completable
import io.reactivex.Single
import ru.zenvinex.core.main.model.SocialNetworkAuthorization
import ru.zenvinex.core.main.model.SocialNetworkEnum
import ru.zenvinex.core.main.model.SocialNetworkProfile
import ru.zenvinex.core.main.model.SocialPlatformCredential

/**
 * Requests of social network authorization and profiles.
 */
interface SocialNetworkApi {
    fun getProfiles(authToken: String): Single<List<SocialNetworkProfile>>

    fun buildAuthorization(authToken: String, socialNetworkId: String): Completable

    fun getCredentials(): Single<List<SocialPlatformCredential>>

    fun authorize(info: AuthCredential): Single<SocialNetworkAuthorization>

    /**
     * The payload is untyped and redirectUrl is optional, while email and password are required
     * strings.
     */
    fun authorizeByCredentials(
        socialNetwork: SocialNetworkEnum,
        accessToken: String,
        payload: Any?,
        email: String,
        password: String,
        redirectUrl: String?
    ): Single<SocialNetworkAuthorization>

    fun getPlatforms(): Single<List<AuthParams>>

    fun linkAccount(info: AuthCredential, authToken: String): Single<SocialNetworkAuthorization>

    fun linkByEmail(info: AuthCredential, email: String): Single<SocialNetworkAuthorization>
}
