/*
 * One subscription state read by Gson: a flag plus an optional channel and topic, the same fields
 * that buildSubscriptionUpdate sends.
 */
package ru.zenvinex.galvenor.data.network.model

import com.google.gson.annotations.SerializedName

class SubscriptionJson(
    @SerializedName("isSubscribed")
    val isSubscribed: Boolean,
    @SerializedName("pointOfContact")
    val pointOfContact: String?,
    @SerializedName("topic")
    val topic: String?
)
