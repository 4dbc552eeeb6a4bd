/*
 * Immutable value holding one coverage option's code, amount, total and selection state.
 */
package app.insurance

import java.io.Serializable
import ru.zenvinex.core.main.model.Price

data class AlfastrahCoverageData(
    val code: String,
    val amount: Price,
    val total: Price,
    val isSelected: Boolean,
) : Serializable
