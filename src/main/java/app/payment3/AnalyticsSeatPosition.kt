/*
 * Seat position values for analytics; each label comes from the enum name through
 * toLowerCaseEnglish.
 */
package app.payment3

import ru.zenvinex.core.main.utils.toLowerCaseEnglish

internal enum class AnalyticsSeatPosition {
    ANY, START, MIDDLE, END, WINDOW, AISLE;

    fun getLabel(): String {
        return name.toLowerCaseEnglish()
    }
}
