/*
 * Shows a modal bottom sheet that explains the tag label, with a title and a body text in which
 * the label string is placed through a format argument. The only exit is onDismissRequest, so the
 * caller decides when the sheet goes away.
 */
package elmemex

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.designsystem.AppTheme
import app.resources.ColorRes
import app.resources.StringResourceIds
import app.theme.Spacing
import app.theme.TextStyles

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TagLabelInfoBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Resolved on its own so the same label text fills the placeholder in the info string instead
    // of being repeated in the translation.
    val tagLabel = stringResource(StringResourceIds.tagLabel)
    // A fresh sheet state is remembered for each composition of this sheet; the background comes
    // from a color resource instead of the theme.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(),
        containerColor = colorResource(ColorRes.bottomSheetBackground),
    ) {
        Text(
            text = stringResource(StringResourceIds.tagLabelInfoTitle),
            modifier = Modifier.padding(horizontal = Spacing.contentPadding),
            color = AppTheme.colors.textPrimary,
            style = TextStyles.mobileHeadlineH1Default(),
        )
        // Separates the title from the body text; both use the same horizontal content padding.
        Spacer(modifier = Modifier.height(Spacing.itemSpacing))
        Text(
            text = stringResource(
                StringResourceIds.tagLabelInfoText,
                tagLabel
            ),
            modifier = Modifier.padding(horizontal = Spacing.contentPadding),
            color = AppTheme.colors.textSecondary,
            style = TextStyles.mobileTextSmallNormal(),
        )
        // Bottom space so the body text does not end flush with the edge of the sheet.
        Spacer(modifier = Modifier.height(Spacing.sectionSpacing))
    }
}
