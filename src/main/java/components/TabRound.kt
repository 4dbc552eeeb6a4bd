package components

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A round tab with text and an optional leading icon, drawn as a Material 3 filter chip. It shows
 * as selected while changeOnClick is true; activeRoundTab (the tab preselected at first) adds
 * nothing of its own.
 */
@Composable
fun TabRound(
    text: String,
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
    activeRoundTab: Boolean = false,
    changeOnClick: Boolean = false,
    onClick: () -> Unit,
) {
    FilterChip(
        selected = changeOnClick,
        onClick = onClick,
        label = { Text(text) },
        modifier = modifier,
        leadingIcon = leadingIcon?.let { icon -> { Icon(icon, contentDescription = null) } },
    )
}
