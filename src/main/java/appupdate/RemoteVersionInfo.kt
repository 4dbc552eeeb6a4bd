/*
 * Holds the priority, version code and version name that Gson reads from JSON keys; any key
 * missing from the input leaves its field null.
 */
package appupdate

import com.google.gson.annotations.SerializedName

class RemoteVersionInfo(

    @SerializedName("priority")
    private val priority: Int? = null,

    @SerializedName("versionCode")
    private val versionCode: Int? = null,

    @SerializedName("versionName")
    private val versionName: String? = null,
) {
    fun getPriority(): Int? {
        return priority
    }

    fun getVersionCode(): Int? {
        return versionCode
    }

    fun getVersionName(): String? {
        return versionName
    }
}
