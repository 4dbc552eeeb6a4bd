/*
 * Draws a rounded filters button with a settings icon, the localized filters label and, when
 * filters are active, a count badge. Theme colors are packed into ButtonColors and resolved
 * against the selected flag. The resolved content color then tints the icon and label, so both
 * follow the button's state. Clicks go straight to onFiltersClick.
 */
package filters.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.common.holder.SharedHolder
import app.designsystem.KpbThemeAccess
import app.icons.getSettings1Outlined16
import app.resources5.Strings
import app.welrelin.ButtonColors
import app.welrelin.KpbButton
import app.welrelin.resolveStyle
import app.theme.Spacing
import app.theme.TextStyles

@Composable
fun FilterFloatingButton(
    onFiltersClick: () -> Unit, modifier: Modifier = Modifier, selected: Boolean = false, count: Int = 0
) {
    // Remembered so the same interaction source survives recomposition and press state is not lost
    // when selected or count changes.
    val interactionSource = remember { MutableInteractionSource() }
    val colors = KpbThemeAccess.colors

    // The nine theme colors are passed by position, so their order must match ButtonColors'
    // parameters. Only selected varies between calls to resolveStyle here.
    val style = ButtonColors(
            colors.divider,
            colors.accent,
            colors.textOnPrimary,
            colors.accentPressed,
            colors.disabled,
            colors.textDisabled,
            colors.surface,
            colors.textPrimary,
            colors.outlineColor
        ).resolveStyle(true, selected, false)

    KpbButton(
        onClick = onFiltersClick,
        modifier = modifier,
        shape = RoundedCornerShape(Spacing.radiusMedium),
        colors = style,
        padding = PaddingValues(
            start = Spacing.space12,
            top = Spacing.medium,
            end = Spacing.space12,
            bottom = Spacing.medium
        ),
        interactionSource = interactionSource
    ) {
        Icon(
            imageVector = SharedHolder.getSettings1Outlined16(),
            contentDescription = null,
            tint = style.content,
            modifier = Modifier.size(Spacing.space16)
        )
        Spacer(modifier = Modifier.width(Spacing.medium))
        Text(
            text = AnnotatedString(stringResource(Strings.filters)),
            color = style.content,
            style = TextStyles.componentsMobileButtonSmallDefault(),
        )
        // Badge with the number of active filters
        if (count > 0) {
            // Reached only when count is above zero, so zero or negative counts draw neither the
            // gap nor the badge.
            Spacer(modifier = Modifier.width(Spacing.medium))
            // The badge takes its colors straight from the theme, not from the resolved style, so
            // it looks the same whether or not the button is selected. For a count of 3 it shows
            // the text 3 on a small rounded chip.
            Text(
                text = count.toString(),
                color = colors.textInverse,
                style = TextStyles.componentsMobileTagLabelMediumDefault(),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .height(Spacing.space16)
                    .background(colors.secondaryText, RoundedCornerShape(Spacing.radiusSmall))
                    .padding(horizontal = Spacing.medium)
            )
        }
    }
}
