/*
 * Carries a nullable list of product variants from JSON key variants.
 */
package app.api.model

import com.google.gson.annotations.SerializedName
import variants.ProductVariant

data class FormDto(
    @SerializedName("variants")
    val variants: List<ProductVariant>?,
)
