/*
 * Loads a string resource and passes each Annotation in it through a list of handler functions.
 * The handlers are typically SpanHandler instances keyed by annotation name, which add styling
 * spans over the annotated ranges.
 */
package spans

import android.content.Context
import android.content.res.Resources
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.StringRes

/**
 * Chains the handlers with fold, so each one receives the previous handler's result. For handlers
 * [a, b], the result is b(a(sourceText, annotation), annotation).
 */
private fun applyHandlers(
    handlers: Iterable<(Spannable, Annotation) -> Spannable>,
    sourceText: Spannable,
    annotation: Annotation
) =
    handlers
        .fold(sourceText) { result, handler -> handler(result, annotation) }

fun Context.buildTextWith(
    @StringRes textRes: Int,
    vararg handlers: (Spannable, Annotation) -> Spannable
): CharSequence =
    buildText(
        textRes,
        handlers.asIterable()
    )

fun Context.buildText(
    @StringRes textRes: Int,
    handlers: Iterable<(Spannable, Annotation) -> Spannable>
): CharSequence =
    resources.buildText(
        textRes,
        handlers
    )

fun Resources.buildText(
    @StringRes textRes: Int,
    handlers: Iterable<(Spannable, Annotation) -> Spannable>
): CharSequence =
    getText(textRes)
        .let { text ->
            if (text !is Spanned) {
                // Text that is not Spanned carries no annotations, so it is returned as is and no
                // handler runs.
                text
            } else {
                // Copies into a SpannableString so handlers get a mutable Spannable, while the
                // annotations are still read from the original resource text.
                SpannableString(text)
                    .run { text.getSpans(0, text.length, Annotation::class.java) to this }
                    .let { (annotations, baseText) ->
                        var target: Spannable = baseText
                        // Every annotation, in the order getSpans returns them, goes through all
                        // handlers, and each result feeds the next annotation.
                        annotations.forEach { annotation ->
                            target = applyHandlers(
                                handlers,
                                target,
                                annotation
                            )
                        }
                        target
                    }
            }
        }
