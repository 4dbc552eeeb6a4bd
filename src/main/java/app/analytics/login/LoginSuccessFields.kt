/*
 * Writes the successful-login parameters onto any BaseParams, shared by both success events so
 * they send identical keys. addSuccessFields only forwards named arguments to the private writer,
 * which calls put once for each of the six values.
 */
package app.analytics.login

import params.BaseParams

object LoginSuccessFields {
    /**
     * Add successful authorization fields to the [params].
     */
    fun addSuccessFields(
        params: BaseParams,
        socialNetwork: String?,
        accountId: String?,
        agent: String?,
        tag: String?,
        visitId: String?,
        source: String?
    ): Unit = putSuccessFields(
        params = params,
        socialNetwork = socialNetwork,
        accountId = accountId,
        agent = agent,
        tag = tag,
        visitId = visitId,
        source = source
    )

    /**
     * Put the successful authorization fields to the [params] object.
     */
    private fun putSuccessFields(
        params: BaseParams,
        socialNetwork: String?,
        accountId: String?,
        agent: String?,
        tag: String?,
        visitId: String?,
        source: String?
    ) {
        params.put("social_network", socialNetwork)
        // accountId is typed nullable here, although both success events pass a non-null String,
        // so those events always supply a value.
        params.put("account_id", accountId)
        params.put("agent", agent)
        params.put("tag", tag)
        params.put("visit_id", visitId)
        params.put("source", source)
    }
}
