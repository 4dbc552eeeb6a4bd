/*
 * Holds a parent entry's title, tri-state selection and enabled flag. Defaults are Off, enabled
 * and no description.
 */
package refund.ui.components

import androidx.compose.ui.text.AnnotatedString
import app.welrelin.TriState

data class ParentElement(
    val title: String,
    val state: TriState = TriState.Off,
    val enabled: Boolean = true,
    val description: AnnotatedString? = null
)
