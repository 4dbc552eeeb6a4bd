package app.designsystem.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.designsystem.ThemeAccess
import app.theme.Spacing
import app.welrelin.BaseButton
import app.welrelin.ButtonColors

/**
 * Кнопка-иконка secondary small.
 *
 * @param icon Иконка
 * @param modifier [Modifier]
 * @param contentDescription Описание для accessibility
 * @param enabled Активна ли кнопка
 * @param isLoading Показать индикатор загрузки
 * @param onClick Действие по нажатию
 */
@Composable
fun ButtonIconSecondarySmall(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    contentDescription: String = "",
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit = {},
) {
    val colors = ThemeAccess.colors

    // Every visual state gets its own background and content colour, all read from the current
    // theme, so a theme switch recolours the button when this recomposes.
    val buttonColors =
        ButtonColors(
            backgroundDefault = colors.buttonSecondaryBackground(),
            backgroundPressed = colors.buttonSecondaryBackgroundPressed(),
            backgroundDisabled = colors.buttonSecondaryBackgroundDisabled(),
            backgroundLoading = colors.iconSecondary,
            contentDefault = colors.iconSecondary,
            contentPressed = colors.iconPrimary,
            contentDisabled = colors.buttonSecondaryBackground(),
            contentLoading = colors.buttonSecondaryBackgroundPressed(),
            loadingIndicator = colors.buttonSecondaryBackgroundDisabled(),
        )

    // One padding value on all four sides keeps the icon's inset equal horizontally and
    // vertically.
    val contentPadding =
        PaddingValues(
            start = Spacing.iconButtonPadding(),
            end = Spacing.iconButtonPadding(),
            top = Spacing.iconButtonPadding(),
            bottom = Spacing.iconButtonPadding(),
        )

    // The 16 dp icon size is fixed here rather than passed in, which is what makes this the small
    // variant.
    BaseButton(
        modifier = modifier,
        icon = icon,
        enabled = enabled,
        isLoading = isLoading,
        onClick = onClick,
        colors = buttonColors,
        contentPadding = contentPadding,
        spacedBy = Spacing.iconButtonGap(),
        contentDescription = contentDescription,
        iconSize = 16.dp,
    )
}
