/*
 * Draws an input label in the medium mobile label style, with a color chosen from the theme by the
 * field's state.
 */
package app.designsystem.button

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.designsystem.ThemeAccess
import app.theme.TextStyles

@Composable
fun renderLabel(
	 text: String,
	 modifier: Modifier = Modifier,
	 enabled: Boolean = true,
	 error: Boolean = false,
	 focused: Boolean = false
) {
	// Only disabled changes the color. Error, focused and the default case all resolve to the same
	// label color.
	val color = when {
		!enabled				-> ThemeAccess.colors.labelDisabled()
		error				-> ThemeAccess.colors.label()
		focused				-> ThemeAccess.colors.label()
		else				-> ThemeAccess.colors.label()
	}
	Text(
		text = text,
		modifier = modifier,
		color = color,
		style = TextStyles.componentsMobileInputLabelMediumDefault()
	)
}
