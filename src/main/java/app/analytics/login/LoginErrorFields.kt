/*
 * Writes the five login-error parameters onto any BaseParams, so both login error events, the
 * Android one and the general one, send the same keys. The public entry point only forwards named
 * arguments to the private writer, which calls put once for each argument, whether or not it is
 * null.
 */
package app.analytics.login

import params.BaseParams

object LoginErrorFields {
    /**
     * Add error fields to the [params].
     */
    fun addLoginErrorFields(
        params: BaseParams,
        socialNetwork: String?,
        errorStatus: String?,
        errorKey: String?,
        clientError: String?,
        source: String?
    ): Unit = putLoginErrorFields(
        params = params,
        socialNetwork = socialNetwork,
        errorStatus = errorStatus,
        errorKey = errorKey,
        clientError = clientError,
        source = source
    )

    /**
     * Put the login error fields to the [params] object.
     */
    private fun putLoginErrorFields(
        params: BaseParams,
        socialNetwork: String?,
        errorStatus: String?,
        errorKey: String?,
        clientError: String?,
        source: String?
    ) {
        params.put("social_network", socialNetwork)
        params.put("error_status", errorStatus)
        // The server error key goes under "error", not "error_key", so readers of this event must
        // use that name.
        params.put("error", errorKey)
        params.put("client_error", clientError)
        params.put("source", source)
    }
}
