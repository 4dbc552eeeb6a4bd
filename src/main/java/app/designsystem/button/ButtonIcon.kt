package app.designsystem.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.designsystem.ThemeAccess
import app.theme.Spacing
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.welrelin.KpbButtonIcon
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

    // Each look (default, pressed, disabled or loading) gets its own background and content
    // colour, all read from the current theme, so a theme switch recolours the button when this
    // recomposes.
    val buttonColors =
        ButtonColors(
            defaultContainerColor = colors.buttonSecondaryBackground(),
            highContrastContainerColor = colors.buttonSecondaryBackgroundPressed(),
            darkContainerColor = colors.buttonSecondaryBackgroundDisabled(),
            brightContentColor = colors.iconPrimary,
            defaultContentColor = colors.iconSecondary,
            darkContentColor = colors.buttonSecondaryBackground(),
            borderDefaultColor = colors.buttonSecondaryBackground(),
            borderHighContrastColor = colors.buttonSecondaryBackgroundPressed(),
            borderDarkColor = colors.buttonSecondaryBackgroundDisabled(),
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
    KpbButtonIcon(
        modifier = modifier,
        icon = rememberVectorPainter(icon),
        enabled = enabled,
        loading = isLoading,
        onClick = onClick,
        colors = buttonColors,
        padding = contentPadding,
        cornerRadius = Spacing.radiusExtraLarge,
        contentDescription = contentDescription,
        iconSize = 16.dp,
    )
}
