/*
 * Holds the inputs for inflating one view by name, including the FallbackViewCreator to call. An
 * interceptor can pass a changed copy of it to Chain.proceed.
 */
package ui.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Parameters for inflating a view.
 */
data class InflateRequest(
    val name: String,
    val context: Context,
    val attrs: AttributeSet? = null,
    val parent: View? = null,
    val fallbackViewCreator: FallbackViewCreator
) {
    companion object
}
