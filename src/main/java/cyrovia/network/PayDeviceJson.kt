/*
 * Enumerates payment devices, each holding the string sent for it.
 */
package cyrovia.network

import com.google.gson.annotations.SerializedName

enum class PayDeviceJson(val key: String) {
    @SerializedName("card")
    CARD("card"),
    ;
}
