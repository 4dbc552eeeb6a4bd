package extensions

import android.content.Context
import android.widget.Toast

/** Shows [text] in a toast for [duration] (Toast.LENGTH_SHORT or Toast.LENGTH_LONG). */
fun Context.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}
