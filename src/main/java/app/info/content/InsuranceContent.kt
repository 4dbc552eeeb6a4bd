/*
 * Immutable record of seven strings where only rulesUrl and kidUrl may be null.
 */
package app.info.content

data class InsuranceContent(
    val code: String,
    val name: String,
    val rulesUrl: String?,
    val kidUrl: String?,
    val typeDescription: String,
    val shortDescription: String,
    val description: String,
)
