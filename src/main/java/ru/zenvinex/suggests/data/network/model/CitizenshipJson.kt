/*
 * A single citizenship entry from the server, with name and code declared non-null and an optional
 * map of localized names.
 */
package ru.zenvinex.suggests.data.network.model

import com.google.gson.annotations.SerializedName

class CitizenshipJson(

    @SerializedName("name")
    val name: String,

    @SerializedName("code")
    val code: String,

    @SerializedName("name_loc")
    val localizeNames: Map<String, String>?,
)
