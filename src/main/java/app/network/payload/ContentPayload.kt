/*
 * Gson-mapped payload of key, format and raw JSON content, set only by deserialization; reading
 * key or content before then throws.
 */
package app.network.payload

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class ContentPayload {
    @SerializedName("key")
    lateinit var key: String
        private set

    @SerializedName("format")
    private lateinit var format: String

    @SerializedName("content")
    lateinit var content: JsonElement
        private set
}
