package app.designsystem.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.designsystem.ThemeAccess
import app.theme.TextStyles
import app.welrelin.KpbWelreLin
import app.welrelin.TriState
import app.welrelin.fromBoolean
import app.welrelin.isChecked

/**
 * Чекбокс medium с двухсостояничным значением.
 *
 * @param text Текст чекбокса
 * @param modifier [Modifier]
 * @param icon Иконка (опционально)
 * @param checked Состояние отметки
 * @param enabled Активен ли
 * @param onCheckedChange Callback изменения состояния
 */
@Composable
fun CheckboxMedium(
    text: String,
    modifier: Modifier = Modifier,
    icon: AnnotatedString? = null,
    checked: MutableState<Boolean> = mutableStateOf(false),
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    // The local TriState is rebuilt whenever checked.value changes, so outside writes to checked
    // reach the box. This code never writes checked back, so callers must keep it current from
    // onCheckedChange.
    val state = remember(checked.value) { mutableStateOf(fromBoolean(checked.value)) }
    // Remembered per callback, so the lambda passed down stays the same across recompositions
    // until onCheckedChange changes. It turns the TriState into a Boolean with isChecked() and
    // does nothing when the callback is null.
    val handleChange: (TriState) -> Unit =
        remember(onCheckedChange) {
            { newState: TriState -> onCheckedChange?.invoke(newState.isChecked()) }
        }
    // The two-state checkbox reuses the medium three-state one, so style changes there apply here
    // too.
    WelreLinMedium(
        text = text,
        modifier = modifier,
        icon = icon,
        checkedState = state,
        enabled = enabled,
        onCheckedChange = handleChange,
    )
}

/**
 * Чекбокс large с трехсостояничным значением (on, off, indeterminate).
 *
 * @param text Текст чекбокса
 * @param modifier [Modifier]
 * @param icon Иконка (опционально)
 * @param checkedState Состояние [TriState]
 * @param enabled Активен ли
 * @param onCheckedChange Callback изменения состояния
 */
@Composable
fun WelreLinLarge(
    text: String,
    modifier: Modifier = Modifier,
    icon: AnnotatedString? = null,
    checkedState: MutableState<TriState> = mutableStateOf(TriState.Off),
    enabled: Boolean = true,
    onCheckedChange: ((TriState) -> Unit)? = null,
) {
    val colors = ThemeAccess.colors
    // Only textStyle and descriptionStyle set this apart from WelreLinMedium. The colour
    // mapping is the same.
    KpbWelreLin(
        text = text,
        modifier = modifier,
        description = icon,
        state = checkedState,
        enabled = enabled,
        onStateChange = onCheckedChange,
        uncheckedBackground = colors.checkboxBackground(),
        checkedBackground = colors.checkboxBackgroundOn(),
        disabledBackground = colors.checkboxBackground(),
        uncheckedBorder = colors.checkboxBorder(),
        checkedBorder = colors.checkboxBorderOn(),
        disabledBorder = colors.checkboxBorderDisabled(),
        uncheckedIcon = colors.checkboxCheck(),
        checkedIcon = colors.checkboxCheck(),
        disabledIcon = colors.checkboxCheckOnDisabled(),
        uncheckedText = colors.checkboxLabel(),
        checkedText = colors.checkboxLabel(),
        disabledText = colors.checkboxLabel(),
        uncheckedDescription = colors.iconPrimary,
        checkedDescription = colors.iconPrimary,
        disabledDescription = colors.iconSecondary,
        textStyle = TextStyles.mobileTextLargeNormal(),
        descriptionStyle = TextStyles.mobileTextSmallNormal(),
    )
}

/**
 * Чекбокс medium с трехсостояничным значением (on, off, indeterminate).
 *
 * @param text Текст чекбокса
 * @param modifier [Modifier]
 * @param icon Иконка (опционально)
 * @param checkedState Состояние [TriState]
 * @param enabled Активен ли
 * @param onCheckedChange Callback изменения состояния
 */
@Composable
fun WelreLinMedium(
    text: String,
    modifier: Modifier = Modifier,
    icon: AnnotatedString? = null,
    checkedState: MutableState<TriState> = mutableStateOf(TriState.Off),
    enabled: Boolean = true,
    onCheckedChange: ((TriState) -> Unit)? = null,
) {
    val colors = ThemeAccess.colors
    // Keep this colour mapping in step with WelreLinLarge so both sizes look alike in every
    // state.
    KpbWelreLin(
        text = text,
        modifier = modifier,
        description = icon,
        state = checkedState,
        enabled = enabled,
        onStateChange = onCheckedChange,
        uncheckedBackground = colors.checkboxBackground(),
        checkedBackground = colors.checkboxBackgroundOn(),
        disabledBackground = colors.checkboxBackground(),
        uncheckedBorder = colors.checkboxBorder(),
        checkedBorder = colors.checkboxBorderOn(),
        disabledBorder = colors.checkboxBorderDisabled(),
        uncheckedIcon = colors.checkboxCheck(),
        checkedIcon = colors.checkboxCheck(),
        disabledIcon = colors.checkboxCheckOnDisabled(),
        uncheckedText = colors.checkboxLabel(),
        checkedText = colors.checkboxLabel(),
        disabledText = colors.checkboxLabel(),
        uncheckedDescription = colors.iconPrimary,
        checkedDescription = colors.iconPrimary,
        disabledDescription = colors.iconSecondary,
        textStyle = TextStyles.mobileTextMediumNormal(),
        descriptionStyle = TextStyles.mobileTextCaptionNormal(),
    )
}
