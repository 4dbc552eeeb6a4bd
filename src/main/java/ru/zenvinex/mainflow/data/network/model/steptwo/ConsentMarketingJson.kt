/*
 * Marketing consent channels; EMAIL is written by Gson as "email".
 */
package ru.zenvinex.mainflow.data.network.model.steptwo

import com.google.gson.annotations.SerializedName

enum class ConsentMarketingJson {
    @SerializedName("email")
    EMAIL
}
