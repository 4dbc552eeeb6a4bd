/*
 * Renders a single-line text field whose leading icon follows the given LocationDirection, with no
 * icon when it is null. The query and the change callback pass straight through to DrawTextInput,
 * and Spacing.inputSpacing() padding is added after the caller's modifier.
 */
package app.cydefen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.DrawableRes
import app.designsystem.button.DrawTextInput
import app.search.suggest.LocationDirection
import app.theme.Spacing

@Composable
fun CydeFenInput(
    query: String,
    placeholderText: String,
    direction: LocationDirection?,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    DrawTextInput(
        modifier = modifier.padding(
            Spacing.inputSpacing(),
        ),
        value = query,
        onValueChange = onValueChange,
        placeHolder = placeholderText,
        startIcon = when (direction) {
            null -> null
            LocationDirection.LOCATION_TO -> DrawableRes.locationToIcon
            LocationDirection.LOCATION_FROM -> DrawableRes.locationFromIcon
        },
        singleLine = true,
    )
}
