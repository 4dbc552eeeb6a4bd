/*
 * Turns an HTTP response body into a JSONObject, using the first converter that accepts the
 * content type. A null body gives null, and when no converter applies, the raw body text is stored
 * under FALLBACK_RESPONSE_KEY. Parsing failures surface as a VKApiExecutionException tagged with
 * the request path.
 */
package response

import app.ui.readText
import com.vk.api.sdk.exceptions.VKApiExecutionException
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream

internal class ApiResponseParser(
    private val responseTypeConverters: List<ResponseConverter>
) {
    fun parse(
        responseBodyStream: InputStream?,
        responseContentType: String?,
        path: String?,
    ): JSONObject? {
        if (responseBodyStream == null) {
            return null
        }

        try {
            var responseJson: JSONObject? = null
            // A null content type skips every converter, so the body is read as plain text below.
            if (responseContentType != null) {
                responseJson =
                    responseTypeConverters.firstOrNull { it.accepts(responseContentType) }
                        ?.convert(responseBodyStream)
            }
            return responseJson ?: JSONObject().apply {
                put(FALLBACK_RESPONSE_KEY, responseBodyStream.readText())
            }
        } catch (e: JSONException) {
            // Covers a JSONException thrown by a converter or by put. A null path is reported as
            // "no_path" in the exception, while the message shows "[null]".
            throw VKApiExecutionException(-2, path ?: "no_path", true, "[$path] ${e.localizedMessage}")
        }
    }

    companion object {
        /**
         * Shared with JsonResponseConverter, which wraps non-object JSON values under the same
         * key.
         */
        const val FALLBACK_RESPONSE_KEY = "root_response"
    }
}
