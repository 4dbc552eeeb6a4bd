/*
 * Renders a tag picker by passing BaseTagPicker a fixed set of theme colours, padding, two spacing
 * values and a text style. Its checked state lives in a MutableState, which either comes from the
 * caller or is remembered in this composition. BaseTagPicker therefore reads and writes the same
 * holder the caller sees. Colours are taken from ThemeAccess.colors on every call.
 */
package app.designsystem.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.designsystem.ThemeAccess
import app.theme.Spacing
import app.theme.TextStyles
import app.welrelin.BaseTagPicker

@Composable
public fun TagPicker(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, value: MutableState<Boolean> = remember { mutableStateOf(false) }, onClick: () -> Unit = {}, onSecondaryClick: () -> Unit = {}) {
    var colors = ThemeAccess.colors
    var backgroundColourActive: Color = colors.tagBackground
    var backgroundColourFocus: Color = colors.surfaceHighlight
    var backgroundColourInactive: Color = colors.backgroundMuted
    var backgroundColourSelected: Color = colors.checkedBackground
    var backgroundColourSelectedFocus: Color = colors.selectedItemBackground
    var textColourActive: Color = colors.tagContent
    var textColourInactive: Color = colors.textDisabled
    var textColourSelected: Color = colors.textSelected
    // The selected text keeps the same colour whether or not the tag is disabled.
    var textColourSelectedDisabled: Color = colors.textSelected
    var iconColourInactive: Color = colors.iconDisabled
    var iconColourSelected: Color = colors.iconAccent
    var borderColour: Color = colors.border
    var focusedBorderColour: Color = colors.borderBrand
    var selectedBorderColour: Color = colors.checkedBorder
    var contentColourError: Color = colors.textError
    var paddingValue: PaddingValues = PaddingValues(Spacing.horizontalPadding, Spacing.verticalPadding, Spacing.verticalPadding, Spacing.verticalPadding)
    // The arguments are positional, so their order must match BaseTagPicker's parameter list
    // exactly. Swapping two Color values would still compile and would quietly show the wrong
    // colour in that state.
    BaseTagPicker(text, modifier, enabled, value, onClick, onSecondaryClick, backgroundColourActive, backgroundColourFocus, backgroundColourInactive, backgroundColourSelected, backgroundColourSelectedFocus, textColourActive, textColourInactive, textColourSelected, textColourSelectedDisabled, iconColourInactive, iconColourSelected, borderColour, focusedBorderColour, selectedBorderColour, contentColourError, paddingValue, Spacing.spacer, Spacing.space16, TextStyles.componentsMobileTagPickerSmallDefault())
}
