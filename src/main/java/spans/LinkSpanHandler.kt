/*
 * Turns "link" annotations in resource text into clickable spans whose tap reports the
 * annotation's value to a listener.
 */
package spans

import android.text.Annotation
import android.text.Spannable

interface LinkSpanHandler : SpanHandler {
    val color: Int?
    val clickListener: (String) -> Unit
    val isUnderlined: Boolean

    /**
     * Because of this key, SpanHandler's invoke only calls applySpan for annotations whose key is
     * "link" and leaves all others untouched.
     */
    override val key: String
        get() = "link"

    companion object {
        fun create(
            color: Int?,
            isUnderlined: Boolean,
            clickListener: (String) -> Unit
        ): LinkSpanHandler =
            object : LinkSpanHandler {
                override val color: Int? = color
                override val isUnderlined: Boolean = isUnderlined
                override val clickListener: (String) -> Unit = clickListener
            }
    }

    /**
     * Mutates the given Spannable in place and returns that same instance, so the next handler in
     * a chain sees the added span.
     */
    override fun applySpan(sourceText: Spannable, span: Annotation) =
        sourceText
            .also {
                // The click span covers exactly the annotation's start and end, and the annotation
                // itself stays on the text.
                sourceText.setSpan(
                    ClickSpan(
                        color,
                        isUnderlined,
                        clickHandler = {
                            clickListener(span.value)
                        }
                    ),
                    sourceText.getSpanStart(span),
                    sourceText.getSpanEnd(span),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
}
