package ru.zenvinex.core.main.model

/** The brands the app is built under: the site it names and its title. */
enum class AppBrand(val url: String, private val title: String) {
    ZENVINEX("https://www.zenvinex.ru", "Zenvinex"),
    KUPICOM("https://www.kupicom.com", "Kupicom");

    /** The grammatical case a text puts the brand's name in; the name itself does not change. */
    enum class Case { NOMINATIVE, GENITIVE, DATIVE, INSTRUMENTAL, PREPOSITIONAL }

    fun getTitle(case: Case = Case.NOMINATIVE): String = title
}
