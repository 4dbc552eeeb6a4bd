/*
 * Event recorded when one insurance code's selection flips, carrying the code and its new selected
 * flag.
 */
package app.insurance.state

import search.model.BaseSearchModel

data class InsuranceChanged(
    val code: InsuranceState.InsuranceCode,
    val isSelected: Boolean
) : BaseSearchModel() {
    override fun toString(): String =
        "InsuranceChanged(code=$code, isSelected=$isSelected)"
}
