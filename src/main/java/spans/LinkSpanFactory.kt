/*
 * Builds link span handlers by passing color, underline flag and click callback straight to
 * LinkSpanHandler.create.
 */
package spans

import androidx.annotation.ColorInt

object LinkSpanFactory {
    fun create(
        @ColorInt colorId: Int? = null,
        isUnderlined: Boolean = false,
        clickHandler: (String) -> Unit
    ): LinkSpanHandler =
        LinkSpanHandler.create(
            colorId,
            isUnderlined,
            clickHandler
        )
}
