/*
 * Models a server button as one of two sealed variants: a plain button with a single text, or a
 * toggle button with separate on and off texts.
 */
package ru.zenvinex.feature.static_text.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

sealed interface ButtonInfoResponse {
    
    class DefaultButtonResponse(
        @SerializedName("text")
        val text: String,
    ) : ButtonInfoResponse, Serializable
    
    class ToggleButtonResponse(
        @SerializedName("textOn")
        val textOn: String,
        @SerializedName("textOff")
        val textOff: String,
    ) : ButtonInfoResponse, Serializable
}
