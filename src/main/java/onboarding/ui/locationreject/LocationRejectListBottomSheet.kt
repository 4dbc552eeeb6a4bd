/*
 * Shows location items in a fully expanded modal bottom sheet under a title and passes taps and
 * dismissal back to the caller. The title is read from the first item's group, so items must not
 * be empty, because first() throws on an empty list.
 */
package onboarding.ui.locationreject

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.designsystem.ThemeAccess
import app.theme.Spacing
import app.theme.TextStyles
import locationmodel.LocationItem
import layout.insets.y0_2

@Composable
fun LocationRejectListBottomSheet(
    items: List<LocationItem>,
    onItemClick: (LocationItem) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-expanded state.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = ThemeAccess.colors.bottomSheetBackground,
    ) {
        Column(
            modifier = y0_2.b(Modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title comes from the first item's group
            Text(
                text =
                    stringResource(items.first().group.titleRes),
                modifier = Modifier.padding(horizontal = Spacing.regular),
                color = ThemeAccess.colors.titleText,
                style = TextStyles.mobileHeadlineH1Default(),
            )

            // This spacer puts a fixed gap between the title and the rows.
            Spacer(modifier = Modifier.height(Spacing.regular))

            // The rows and their click handling are rendered by CancelSeatsState, which gets the
            // same items and callback.
            onboarding.ui.locationreject.CancelSeatsState(
                items = items,
                onItemClick = onItemClick,
            )
        }
    }
}
