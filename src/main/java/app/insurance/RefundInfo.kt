/*
 * Pairs a price with a selected flag and is Java-serializable.
 */
package app.insurance

import java.io.Serializable
import ru.zenvinex.core.main.model.Price

data class RefundInfo(
    val price: Price,
    val isSelected: Boolean,
) : Serializable
