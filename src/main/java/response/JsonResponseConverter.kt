/*
 * Converts JSON bodies to a JSONObject for ApiResponseParser. The text is parsed with JSONTokener,
 * and a top-level object is returned as it is while any other value is wrapped.
 */
package response

import app.ui.readText
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.io.InputStream

internal class JsonResponseConverter : ResponseConverter {
    @Throws(JSONException::class)
    override fun convert(responseBodyStream: InputStream): JSONObject {
        val responseText = responseBodyStream.readText()
        // A body of [1,2] becomes {"root_response":[1,2]} and a body of 42 becomes
        // {"root_response":42}. A malformed body throws JSONException to the caller.
        return when (val parsedResponse = JSONTokener(responseText).nextValue()) {
            is JSONObject -> parsedResponse
            else -> {
                JSONObject().apply { put(ApiResponseParser.FALLBACK_RESPONSE_KEY, parsedResponse) }
            }
        }
    }

    /**
     * Only exact types match, ignoring case, so a value with parameters such as "application/json;
     * charset=utf-8" is not accepted and ApiResponseParser falls back to raw text.
     */
    override fun accepts(contentType: String): Boolean {
        return contentType.equals("application/json", ignoreCase = true)
                || contentType.equals("text/javascript", ignoreCase = true)
    }
}
