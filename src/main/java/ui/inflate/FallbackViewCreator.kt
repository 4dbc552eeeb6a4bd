/*
 * Builds a view from its tag name, parent, context and attributes, or returns null.
 */
package ui.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface FallbackViewCreator {
    fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View?
}
