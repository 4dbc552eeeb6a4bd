/*
 * Provides two radio button presets, large and medium, that pass their text, state and click
 * callback to KpbRadioButton. Both presets fill in every border, outer ring, dot and text color
 * from the theme. They differ only in text style and use identical colors, so a palette change
 * must be made in both.
 */
package app.designsystem.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.designsystem.ThemeAccess
import app.welrelin.KpbRadioButton
import app.theme.TextStyles

@Composable
fun renderLarge(
	text: String,
	modifier: Modifier = Modifier,
	checked: Boolean = false,
	enabled: Boolean = true,
	onCheckedChange: ((Boolean) -> Unit)? = null
) {
	// The disabled state shares the neutral border and surface dot of the unchecked state, but
	// uses its own disabled fill for the outer ring. Text color is the same in all three states.
	KpbRadioButton(
		text = text,
		checked = checked,
		modifier = modifier,
		enabled = enabled,
		onCheckedChange = onCheckedChange,
		uncheckedBorder = ThemeAccess.colors.radioNeutral(),
		checkedBorder = ThemeAccess.colors.radioSelectedBorder(),
		disabledBorder = ThemeAccess.colors.radioNeutral(),
		uncheckedOuter = ThemeAccess.colors.radioSurface(),
		checkedOuter = ThemeAccess.colors.radioSelectedFill(),
		disabledOuter = ThemeAccess.colors.radioSelectedDisabledFill(),
		uncheckedDot = ThemeAccess.colors.radioSurface(),
		checkedDot = ThemeAccess.colors.radioSelectedInner(),
		disabledDot = ThemeAccess.colors.radioSurface(),
		uncheckedText = ThemeAccess.colors.radioText(),
		checkedText = ThemeAccess.colors.radioText(),
		disabledText = ThemeAccess.colors.radioText(),
		typographyText = TextStyles.mobileTextLargeNormal()
	)
}

@Composable
fun renderMedium(
	text: String,
	modifier: Modifier = Modifier,
	checked: Boolean = false,
	enabled: Boolean = true,
	onCheckedChange: ((Boolean) -> Unit)? = null
) {
	// Uses the same color mapping as the large variant, with medium body text. A null
	// onCheckedChange is passed through unchanged.
	KpbRadioButton(
		text = text,
		checked = checked,
		modifier = modifier,
		enabled = enabled,
		onCheckedChange = onCheckedChange,
		uncheckedBorder = ThemeAccess.colors.radioNeutral(),
		checkedBorder = ThemeAccess.colors.radioSelectedBorder(),
		disabledBorder = ThemeAccess.colors.radioNeutral(),
		uncheckedOuter = ThemeAccess.colors.radioSurface(),
		checkedOuter = ThemeAccess.colors.radioSelectedFill(),
		disabledOuter = ThemeAccess.colors.radioSelectedDisabledFill(),
		uncheckedDot = ThemeAccess.colors.radioSurface(),
		checkedDot = ThemeAccess.colors.radioSelectedInner(),
		disabledDot = ThemeAccess.colors.radioSurface(),
		uncheckedText = ThemeAccess.colors.radioText(),
		checkedText = ThemeAccess.colors.radioText(),
		disabledText = ThemeAccess.colors.radioText(),
		typographyText = TextStyles.mobileTextMediumNormal()
	)
}
