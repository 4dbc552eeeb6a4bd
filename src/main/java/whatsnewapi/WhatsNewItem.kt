package whatsnewapi

/** One what's-new entry as the static text holds it (snake-case keys, e.g. sub_title, app_brand). */
class WhatsNewItem(
    val title: String,
    val subTitle: String,
    val descriptions: List<String>?,
    val appBrand: String?,
)
