package app.info.content

/**
 * [mainTitle] Основной заголовок
 * [textOne] Первый текст
 * [textTwo] Второй текст
 * [listContent] Содержимое списка
 * [buttons] Кнопки
 * [rule] Правило
 */
data class InformationVipScreen(
    val mainTitle: String,
    val textOne: String,
    val textTwo: String,
    val listContent: List<InformationAdditionalContent>,
    val buttons: List<TextContent>,
    val rule: InformationRule
)
