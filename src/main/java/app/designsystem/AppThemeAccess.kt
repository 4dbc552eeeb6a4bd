package app.designsystem

import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.theme.AccentColors
import app.theme.ColorScheme

object AppThemeAccess {

    /**
     * Returns the AccentColors object directly, not a value read from composition.
     */
    val Tokens: AccentColors
        get() = AccentColors

    val colors: ColorScheme
        @Composable get() = AppTheme.getLocalAppColors().current

    /** Whether the dark theme is in use: the system's dark mode. */
    val isDark: Boolean
        @Composable get() = androidx.compose.foundation.isSystemInDarkTheme()

    /** The current colours, as [colors]. */
    val current: ColorScheme
        @Composable get() = colors

    /** Shows content in the app's theme. */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = AppTheme.AppThemeContent(content = content)

    /**
     *  Whether the current application uses the secondary brand theme
     *  (the theme attribute resolves to 0); always false in inspection mode
     */
    @Composable
    fun isSecondaryAppTheme(): Boolean {
        // Inspection mode does not resolve the app theme attribute, so previews use false.
        if (LocalInspectionMode.current) return false
        val context = LocalContext.current
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            R.attr.appTheme,
            typedValue,
            true,
        )
        // The Boolean result of resolveAttribute is ignored; only data equal to 0 counts as
        // secondary.
        return typedValue.data == 0
    }
}
