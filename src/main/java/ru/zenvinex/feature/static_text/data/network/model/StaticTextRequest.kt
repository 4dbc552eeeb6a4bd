/*
 * Builds the body of a static text request: the text keys to fetch, a language code and optional
 * brand parameters. The parameters hold the brand title in five grammatical cases plus a domain
 * and a prefix, all taken from one AppBrand by the secondary constructor.
 */
package ru.zenvinex.feature.static_text.data.network.model

import com.google.gson.annotations.SerializedName
import ru.zenvinex.core.main.model.AppBrand

internal class StaticTextRequest(
    @SerializedName("keys")
    val keys: List<String>,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("parameters")
    val parameters: Parameters?,
) {
    
    /**
     * Each case form is sent under a numbered key from brand2 to brand6, so the JSON names differ
     * from the property names.
     */
    class Parameters(
        @SerializedName("brand")
        val brand: String,
        @SerializedName("brand6")
        val brandInPrepositional: String,
        @SerializedName("brand2")
        val brandInGenitive: String,
        @SerializedName("brand5")
        val brandInInstrumental: String,
        @SerializedName("brand3")
        val brandInDative: String,
        @SerializedName("domain")
        val domain: String,
        @SerializedName("prefix")
        val prefix: String,
    ) {
        /**
         * Each field is filled from the given AppBrand: the five case forms from getTitle with a
         * Case, the domain from url, and the prefix from getTitle with no argument.
         */
        constructor(appBrand: AppBrand) : this(
            brand = appBrand.getTitle(AppBrand.Case.NOMINATIVE),
            brandInPrepositional = appBrand.getTitle(AppBrand.Case.PREPOSITIONAL),
            brandInGenitive = appBrand.getTitle(AppBrand.Case.GENITIVE),
            brandInInstrumental = appBrand.getTitle(AppBrand.Case.INSTRUMENTAL),
            brandInDative = appBrand.getTitle(AppBrand.Case.DATIVE),
            domain = appBrand.url,
            prefix = appBrand.getTitle(),
        )
    }
}
