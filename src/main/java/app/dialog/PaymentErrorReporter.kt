/*
 * Hands the order token, origin and error to openWithParams as a map; nothing happens when the
 * token is null.
 */
package app.dialog

import app.navigation3.AppRouter

fun AppRouter.reportError(token: String?, from: String, error: Exception?) {
    if (token == null) return

    val params = mapOf(
        "PARAM_ORDER_TOKEN" to token,
        "PARAM_CAME_FROM" to from,
        "PARAM_ERROR" to error
    )

    openWithParams(params)
}
