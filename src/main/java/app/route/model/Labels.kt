/*
 * Pairs a plain string label with a Translation description.
 */
package app.route.model

import ru.zenvinex.core.main.model.Translation

interface Labels {
    val label: String
    val description: Translation
}
