/*
 * Base for account request bodies: Gson writes the private apiVersion under key "v", defaulting to
 * "2.0".
 */
package ru.zenvinex.api.account.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class BaseAccountRequest(

        @SerializedName("v")
        private val apiVersion: String = "2.0"

) : Serializable {

    /**
     * Only the version is compared, so subclass fields never affect equality; hashCode follows the
     * same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseAccountRequest) return false

        if (apiVersion != other.apiVersion) return false

        return true
    }

    override fun hashCode(): Int {
        return apiVersion.hashCode()
    }

}
