/*
 * Writes the login-start parameters onto any BaseParams, so both start events send the same five
 * keys from one place. addStartFields forwards its named arguments to the private writer, which
 * calls put once for every argument, null or not.
 */
package app.analytics.login

import params.BaseParams

internal object LoginStartFields {
    /**
     * Add account start fields to the [params].
     */
    fun addStartFields(
        params: BaseParams,
        socialNetwork: String?,
        agent: String?,
        tag: String?,
        visitId: String?,
        source: String?
    ): Unit = putStartFields(
        params = params,
        socialNetwork = socialNetwork,
        agent = agent,
        tag = tag,
        visitId = visitId,
        source = source
    )

    /**
     * Put the start fields to the [params] object.
     */
    private fun putStartFields(
        params: BaseParams,
        socialNetwork: String?,
        agent: String?,
        tag: String?,
        visitId: String?,
        source: String?
    ) {
        // Keys are snake_case, so visitId is sent as "visit_id".
        params.put("social_network", socialNetwork)
        params.put("agent", agent)
        params.put("tag", tag)
        params.put("visit_id", visitId)
        params.put("source", source)
    }
}
