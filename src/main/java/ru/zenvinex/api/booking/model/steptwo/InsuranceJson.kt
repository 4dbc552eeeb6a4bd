/*
 * Lists offered insurance products and, from the JSON selected_codes field, the chosen product
 * codes, which may be null.
 */
package ru.zenvinex.api.booking.model.steptwo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InsuranceJson(
    val products: List<ProductJson> = emptyList(),
    @SerializedName("selected_codes")
    val selectedProductCodes: List<String>? = null
): Serializable
