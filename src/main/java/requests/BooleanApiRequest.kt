/*
 * Treats every response as success: the parser returns true without reading the JSON.
 */
package requests

import org.json.JSONObject

open class BooleanApiRequest(method: String) : ApiRequest<Boolean>(method) {

    override fun a(responseJson: JSONObject): Boolean = true
}
