/*
 * Reuses one URLSpan for each equal UrlAnnotation, with keys held weakly so entries can be
 * collected.
 */
package ui.text

import android.text.style.URLSpan
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.UrlAnnotation
import java.util.WeakHashMap

@OptIn(ExperimentalTextApi::class)
class UrlSpanCache {
    private val cache = WeakHashMap<UrlAnnotation, URLSpan>()

    fun getSpan(urlAnnotation: UrlAnnotation): URLSpan {
        return cache.getOrPut(urlAnnotation) { URLSpan(urlAnnotation.url) }
    }
}
