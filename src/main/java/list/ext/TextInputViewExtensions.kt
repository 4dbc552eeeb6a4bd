/*
 * Stops typing and hides the cursor in a TextInputView's field while keeping its text, cut with an
 * ellipsis at the end.
 */
package list.ext

import android.text.TextUtils
import ru.zenvinex.core.android.views.TextInputView

fun TextInputView.makeReadOnly() {
    with(editText) {
        isCursorVisible = false
        keyListener = null
        ellipsize = TextUtils.TruncateAt.END
    }
}
