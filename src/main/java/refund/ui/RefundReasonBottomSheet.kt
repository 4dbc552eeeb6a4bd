/*
 * Shows the refund reason list inside a Material 3 modal bottom sheet themed with the app
 * background colour.
 */
package refund.ui

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.refund2.RefundReasonItem
import app.refund.model.RefundReason
import app.designsystem.KpbThemeAccess

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RefundReasonBottomSheet(
    reasons: List<RefundReasonItem>,
    onDismissRequest: () -> Unit,
    onItemClick: (reason: RefundReason?) -> Unit
) {
    var visible by remember { mutableStateOf(true) }
    // Visible starts true and is never reassigned here, so the sheet always opens fully expanded
    // with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = visible)
    val containerColor = KpbThemeAccess.colors.background

    ModalBottomSheet(
        modifier = Modifier.statusBarsPadding(),
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = containerColor
    ) {
        // Item clicks go straight to the caller through onItemClick, without being changed.
        RefundReasonBottomSheetContent(reasons, onItemClick)
    }
}
