package response

import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream

/**
 * Converts specific content types (e.g. 'application/json' or 'text/javascript')
 * into a JSONObject instance.
 */
internal interface ResponseConverter {
    @Throws(JSONException::class)
    fun convert(responseBodyStream: InputStream): JSONObject

    /**
     * Callers take the first converter that accepts, so list order sets priority.
     */
    fun accepts(contentType: String): Boolean
}
