package social

import ru.zenvinex.core.main.model.SocialNetworkProfile
import we.v_2

/**
 * The social network profiles linked to an account.
 */
interface SocialProfileSource {
    fun fetchProfiles(authToken: String): v_2<List<SocialNetworkProfile>>

    /** Logs out of every linked network that matches one of the given profiles. */
    fun syncProfiles(socialProfileList: List<SocialNetworkProfile>)
}
