package colors

import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/** A dark status bar (light icons) while isDark, else a light one (dark icons). */
fun Fragment.setStatusBarDark(isDark: Boolean) {
    val window = activity?.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isDark
}
