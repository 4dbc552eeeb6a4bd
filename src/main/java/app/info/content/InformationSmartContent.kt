/*
 * Immutable content holder whose eight fields all default to empty, so any subset can be passed by
 * name.
 */
package app.info.content

data class InformationSmartContent(
    val mainTitle: String = "",
    val mainDescription: String = "",
    val warningTitle: String = "",
    val warningDescription: String = "",
    val subtitleOne: String = "",
    val subtitleTwo: String = "",
    val subtitleOneContentList: List<String> = emptyList(),
    val subtitleTwoContentList: List<String> = emptyList()
)
