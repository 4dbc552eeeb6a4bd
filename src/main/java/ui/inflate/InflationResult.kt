package ui.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * What an inflation step produced: the view (null when none was created), the class name it
 * reports, and the context and attributes it was made with.
 */
data class InflationResult(
    val view: View?,
    val name: String,
    val context: Context,
    val attrs: AttributeSet? = null,
)
