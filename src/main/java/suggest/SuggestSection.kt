/*
 * Holds a section label plus flags for its icon and button.
 */
package suggest

import app.core.text.Text

data class SuggestSection(
    val isIconVisible: Boolean,
    val isButtonEnabled: Boolean,
    val label: Text,
)
