/*
 * Holds a title, a subtitle, description lines and an optional AppBrand, and maps brand codes to
 * lowercase strings.
 */
package whatsnew.model

import ru.zenvinex.core.main.model.AppBrand

data class WhatsNewContent(
    val title: String,
    val subTitle: String,
    val descriptions: List<String>,
    val appBrand: AppBrand?
) {
    enum class BrandCode(val value: String) {
        ZENVINEX("zenvinex"),
        KUPICOM("kupicom")
    }
}
