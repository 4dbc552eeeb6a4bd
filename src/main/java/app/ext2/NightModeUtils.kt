package app.ext2

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import ru.zenvinex.core.main.model.AppTheme

/**
 * @see [AppCompatDelegate.setDefaultNightMode]
 */
fun AppTheme.toNightModeValue(): Int {
    // Every theme other than SYSTEM and DARK forces day mode.
    return when (this) {
        AppTheme.SYSTEM -> MODE_NIGHT_FOLLOW_SYSTEM
        AppTheme.DARK -> MODE_NIGHT_YES
        else -> MODE_NIGHT_NO
    }
}

/**
 * Get light mode of current theme
 *
 * Uses uiMode from configuration
 */
fun Context.isLightMode(): Boolean {
    // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_UNDEFINED counts as light, the
    // same as UI_MODE_NIGHT_NO.
    return this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
}

/**
 * Get night mode of current theme
 *
 * Uses uiMode from configuration
 */
fun Context.isNightMode(): Boolean {
    // An undefined night mode therefore never counts as night.
    return !this.isLightMode()
}

/**
 * Get night mode of current theme
 *
 * Uses uiMode from configuration
 */
fun View.isNightMode(): Boolean {
    return this.context.isNightMode()
}

/** The checks above, for callers that name them through NightModeUtils. */
object NightModeUtils {
    fun isLightMode(context: Context) = context.isLightMode()
    fun isNightMode(context: Context) = context.isNightMode()
}
