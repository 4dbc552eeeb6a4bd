/*
 * Callback that receives a route query result, which may be null.
 */
package app.suggest2

import app.route.model.RouteQuery

interface ResultListener {
    fun onResult(result: RouteQuery?)
}
