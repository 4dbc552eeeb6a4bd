package social

import ru.zenvinex.core.main.model.SocialNetworkProfile
import io.reactivex.Single

/**
 * The social network profiles linked to an account.
 */
interface SocialProfileSource {
    fun fetchProfiles(authToken: String): Single<List<SocialNetworkProfile>>

    /** Logs out of every linked network that matches one of the given profiles. */
    fun syncProfiles(socialProfileList: List<SocialNetworkProfile>)
}
