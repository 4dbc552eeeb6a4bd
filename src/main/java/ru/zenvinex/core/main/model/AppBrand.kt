/*
 * Models each app brand as an object of a sealed interface, supplying its URL, an
 * additional-service title and a brand title in a chosen grammatical case.
 */
package ru.zenvinex.core.main.model

sealed interface AppBrand {
    enum class Case {
        NOMINATIVE,
        GENITIVE,
        DATIVE,
        INSTRUMENTAL,
        PREPOSITIONAL
    }

    val url: String
    val additionalServiceTitle: String
    fun getTitle(case: Case = Case.NOMINATIVE): String

    object ZENVINEX : AppBrand {
        override val url = "travel.example"
        override val additionalServiceTitle: String
            get() = getTitle(Case.NOMINATIVE)

        /**
         * Gives a declined form for each of the five cases.
         */
        override fun getTitle(case: Case): String = when (case) {
            Case.NOMINATIVE -> "Пример"
            Case.GENITIVE -> "Примера"
            Case.DATIVE -> "Примеру"
            Case.INSTRUMENTAL -> "Примером"
            Case.PREPOSITIONAL -> "Примере"
        }
    }

    object KUPICOM : AppBrand {
        override val url = "travel-global.example"
        override val additionalServiceTitle: String
            get() = "Example"

        /**
         * Ignores the case and returns the URL itself.
         */
        override fun getTitle(case: Case): String = url
    }
}
