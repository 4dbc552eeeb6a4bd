/*
 * Runs doAfter for each language-switch key event, both press and release, and never consumes the
 * event.
 */
package app.ext2

import android.view.KeyEvent
import android.view.View

class KeyCodeListener(private val doAfter: () -> Unit) : View.OnKeyListener {
    override fun onKey(p0: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyEvent.keyCode == KeyEvent.KEYCODE_LANGUAGE_SWITCH) {
            doAfter()
        }
        return false
    }
}
