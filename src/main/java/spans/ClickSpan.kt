/*
 * Wraps a click callback in a ClickableSpan and, when drawn, applies an optional text color and an
 * explicit underline setting.
 */
package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

class ClickSpan(
    @ColorInt private val color: Int? = null,
    private val isUnderlined: Boolean = false,
    private val clickHandler: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) = clickHandler()
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // A null color keeps whatever color the superclass drawing step set.
        color?.let(ds::setColor)
        ds.isUnderlineText = isUnderlined
    }
}
