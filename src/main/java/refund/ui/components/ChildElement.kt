/*
 * Holds one child entry's title, its selected and enabled flags, and an optional rich description.
 */
package refund.ui.components

import androidx.compose.ui.text.AnnotatedString

data class ChildElement(
    val title: String,
    val isSelected: Boolean,
    val enabled: Boolean,
    val description: AnnotatedString?
)
