/*
 * Operations in an order-changes reply, mapped from snake_case wire strings by Gson.
 */
package ru.zenvinex.order_changes.data.network.model

import com.google.gson.annotations.SerializedName

enum class OperationJson {
    @SerializedName("confirm")
    CONFIRM,

    @SerializedName("acknowledge")
    ACKNOWLEDGE,

    @SerializedName("contact_support")
    CONTACT_SUPPORT;
}
