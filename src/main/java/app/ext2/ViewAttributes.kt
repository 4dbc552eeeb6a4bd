/*
 * Resolves styled attributes against the view's own context for the given styleable array.
 */
package app.ext2

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

fun View.obtainAttributes(attributeSet: AttributeSet?, styleableRes: IntArray): TypedArray {
	return context.obtainStyledAttributes(attributeSet, styleableRes)
}
