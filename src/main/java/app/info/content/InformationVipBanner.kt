package app.info.content

/**
 * [mainTitle] Основной заголовок
 * [mainDescription] Основной текст
 * [textOne] Текст
 * [buttons] Кнопки
 */
data class InformationVipBanner(
    val mainTitle: String,
    val mainDescription: String,
    val textOne: String,
    val buttons: List<TextContent>
)
