/*
 * Gson shape of a stored update offer. Keep the short JSON keys unchanged so that saved records
 * can still be read.
 */
package app.inappupdate

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class PendingUpdateRecord(
    @SerializedName("code") val versionCode: Int,
    @SerializedName("date") val nextAttemptDate: Date,
    @SerializedName("count") val pastAttemptsCount: Int
)
