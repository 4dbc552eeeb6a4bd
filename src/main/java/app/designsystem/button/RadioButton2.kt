package app.designsystem.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.designsystem.ThemeAccess
import app.welrelin.BaseRadioButton
import app.theme.TextStyles

/**
 * Large variant. It passes the same color set as renderMedium and differs only in its text style,
 * so any color change must be made in both.
 */
@Composable
fun renderLarge(
	text: String,
	modifier: Modifier = Modifier,
	checked: Boolean = false,
	enabled: Boolean = true,
	onCheckedChange: ((Boolean) -> Unit)? = null
) {
	// When disabled, the text keeps the regular radio text color and the border stays neutral.
	// Only the selected inner color and the fills change with the enabled state.
	BaseRadioButton(
		text = text,
		checked = checked,
		modifier = modifier,
		enabled = enabled,
		onCheckedChange = onCheckedChange,
		selectedFillColor = ThemeAccess.getColors().radioSelectedFill(),
		selectedInnerColor = ThemeAccess.getColors().radioSelectedInner(),
		selectedBorderColor = ThemeAccess.getColors().radioSelectedBorder(),
		selectedDisabledFillColor = ThemeAccess.getColors().radioSelectedDisabledFill(),
		selectedDisabledInnerColor = ThemeAccess.getColors().radioSurface(),
		unselectedFillColor = ThemeAccess.getColors().radioSurface(),
		unselectedBorderColor = ThemeAccess.getColors().radioNeutral(),
		unselectedDisabledBorderColor = ThemeAccess.getColors().radioNeutral(),
		unselectedDisabledFillColor = ThemeAccess.getColors().radioNeutral(),
		textColor = ThemeAccess.getColors().radioText(),
		disabledTextColor = ThemeAccess.getColors().radioText(),
		focusIndicatorColor = ThemeAccess.getColors().focusIndicator(),
		textStyle = TextStyles.mobileTextLargeNormal()
	)
}

/**
 * Medium variant. It is identical to renderLarge except for the medium text style.
 */
@Composable
fun renderMedium(
	text: String,
	modifier: Modifier = Modifier,
	checked: Boolean = false,
	enabled: Boolean = true,
	onCheckedChange: ((Boolean) -> Unit)? = null
) {
	BaseRadioButton(
		text = text,
		checked = checked,
		modifier = modifier,
		enabled = enabled,
		onCheckedChange = onCheckedChange,
		selectedFillColor = ThemeAccess.getColors().radioSelectedFill(),
		selectedInnerColor = ThemeAccess.getColors().radioSelectedInner(),
		selectedBorderColor = ThemeAccess.getColors().radioSelectedBorder(),
		selectedDisabledFillColor = ThemeAccess.getColors().radioSelectedDisabledFill(),
		selectedDisabledInnerColor = ThemeAccess.getColors().radioSurface(),
		unselectedFillColor = ThemeAccess.getColors().radioSurface(),
		unselectedBorderColor = ThemeAccess.getColors().radioNeutral(),
		unselectedDisabledBorderColor = ThemeAccess.getColors().radioNeutral(),
		unselectedDisabledFillColor = ThemeAccess.getColors().radioNeutral(),
		textColor = ThemeAccess.getColors().radioText(),
		disabledTextColor = ThemeAccess.getColors().radioText(),
		focusIndicatorColor = ThemeAccess.getColors().focusIndicator(),
		textStyle = TextStyles.mobileTextMediumNormal()
	)
}
