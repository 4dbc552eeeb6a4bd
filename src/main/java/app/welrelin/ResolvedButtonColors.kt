package app.welrelin

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** The colours a button shows in its current state (see [ButtonColors.resolveStyle]). */
@Immutable
data class ResolvedButtonColors(
    val background: Color,
    val content: Color,
    val border: Color,
)
