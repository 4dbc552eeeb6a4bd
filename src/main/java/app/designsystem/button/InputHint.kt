/*
 * Draws input hint text in the large mobile hint style, colored from the theme according to the
 * field's enabled, error and focus state.
 */
package app.designsystem.button

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.designsystem.ThemeAccess
import app.theme.TextStyles

@Composable
fun renderHint(
	text: String,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	error: Boolean = false,
	focused: Boolean = false
) {
	// The first match wins, so disabled overrides error. Focused and unfocused both get the same
	// hint color.
	val color = when {
		!enabled -> ThemeAccess.colors.hintDisabled()
		error -> ThemeAccess.colors.hintError()
		focused -> ThemeAccess.colors.hint()
		else -> ThemeAccess.colors.hint()
	}
	Text(
    		text = text,
    		modifier = modifier,
    		color = color,
    		style = TextStyles.componentsMobileInputHintLargeDefault()
    	)
	}
