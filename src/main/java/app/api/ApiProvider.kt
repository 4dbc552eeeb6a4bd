/*
 * Supplies a RequestSpec on demand; the empty companion object can host extensions.
 */
package app.api

import request.RequestSpec

interface ApiProvider {

    fun requestSpec(): RequestSpec

    companion object

}
