package spans

import android.text.Annotation
import android.text.Spannable

// Base interface of span handler
// Implementations provide the key and applySpan
interface SpanHandler : ((Spannable, Annotation) -> Spannable) {
    /**
     * Compared against Annotation.key to decide whether this handler applies.
     */
    val key: String
    fun applySpan(sourceText: Spannable, span: Annotation): Spannable
    
    // Applies the span only to annotations whose key matches the handler's key
    override operator fun invoke(sourceText: Spannable, span: Annotation) =
        if (span.key != key) sourceText else applySpan(sourceText, span)
}
