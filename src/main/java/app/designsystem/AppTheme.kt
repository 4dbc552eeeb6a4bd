/*
 * Chooses one of four colour schemes and hands it to composed content through a static composition
 * local. AppThemeContent picks a brand, primary or secondary, from the theme attribute that
 * AppThemeAccess reads, then picks a scheme by the system's dark mode and provides it, and colors
 * reads it back.
 */
package app.designsystem

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.ColorScheme
import app.theme.ColorSchemeAlternate
import app.theme.ColorSchemeDefault
import app.theme.DarkColorScheme
import app.theme.LightColorScheme

object AppTheme {
    /**
     * Without a provider above the caller, reads return ColorSchemeAlternate.
     */
    private val LocalAppColors = staticCompositionLocalOf<ColorScheme> { ColorSchemeAlternate }

    fun getLocalAppColors(): ProvidableCompositionLocal<ColorScheme> = LocalAppColors

    /** The colours of the theme the caller is shown in. */
    val colors: ColorScheme
        @Composable get() = LocalAppColors.current

    /** Shows content in the app's theme. */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = AppThemeContent(content = content)

    @Composable
    fun AppThemeContent(darkTheme: Boolean = AppThemeAccess.isSecondaryAppTheme(), content: @Composable () -> Unit) {
        // The darkTheme flag picks the brand, not dark mode: for example, a secondary-brand app
        // with system dark mode on gets DarkColorScheme.
        val colors = if (darkTheme) getSecondaryBrandColors() else getPrimaryBrandColors()

        CompositionLocalProvider(
            LocalAppColors provides colors,
            content = content,
        )
    }

    @Composable
    private fun getPrimaryBrandColors(): ColorScheme {
        return if (isSystemInDarkTheme()) LightColorScheme else ColorSchemeAlternate
    }

    @Composable
    private fun getSecondaryBrandColors(): ColorScheme {
        return if (isSystemInDarkTheme()) DarkColorScheme else ColorSchemeDefault
    }
}
