/*
 * Maps a legal link id to an integer icon value, and the terms-of-use result depends on whether
 * railways are enabled.
 */
package legal

internal object LegalLinkIcons {
    private const val TOS_LINK_ID = "terms_of_use"
    private const val PRIVACY_POLICY_LINK_ID = "privacy_policy"

    fun getLinkIconResId(
        linkId: String,
        isRailwaysEnabled: Boolean,
    ): Int? {
        // Ids must match exactly, including case. "privacy_policy" gives 305 whatever the flag,
        // while an unknown id such as "Terms_of_use" gives null.
        return when {
            linkId == TOS_LINK_ID -> {
                if (isRailwaysEnabled) {
                    306
                } else {
                    301
                }
            }
            linkId == PRIVACY_POLICY_LINK_ID -> 305
            else -> null
        }
    }
}
