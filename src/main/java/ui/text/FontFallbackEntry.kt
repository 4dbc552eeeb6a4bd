package ui.text

import android.graphics.Typeface
import androidx.compose.runtime.State

/**
 * Entry for a fallback result with the [State] and potential next font fallbacks.
 */
internal class FontFallbackEntry(
    private val resolveResult: State<Any>,
    private val next: FontFallbackEntry?
) {
    /**
     * Snapshot taken at construction; isResolved compares the current State value to it by
     * identity.
     */
    private val _value: Any = resolveResult.value

    /**
     * Throws ClassCastException if the snapshot is not a Typeface.
     */
    val typeface : Typeface get() = _value as Typeface

    // True when this entry's value has changed since creation or a following entry's has.
    val isResolved : Boolean get() = resolveResult.value !== _value || (next?.isResolved == true)
}
