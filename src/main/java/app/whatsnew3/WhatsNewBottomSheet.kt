package app.whatsnew3

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.designsystem.ThemeAccess
import app.whatsnew3.state.DaySelectionState

/**
 * Bottom sheet for displaying the "What's New" screen content.
 * Handles Loading, Error, and Alert states.
 */
object WhatsNewBottomSheet {
    /**
     * Displays the "What's New" bottom sheet.
     *
     * @param uiState The current state of the bottom sheet UI.
     * @param onDismissRequest Callback when the sheet is dismissed.
     * @param onButtonClick Callback for the main button (e.g., "Ok" or "Close").
     * @param onDialogButtonClick Callback for the alert dialog's OK button.
     * @param modifier Optional [Modifier] for the bottom sheet.
     * @param windowInsets Optional [WindowInsets] for the bottom sheet.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun show(
        uiState: DaySelectionState,
        onDismissRequest: () -> Unit,
        onButtonClick: () -> Unit,
        onDialogButtonClick: () -> Unit,
        modifier: Modifier = Modifier,
        windowInsets: WindowInsets = BottomSheetDefaults.windowInsets
    ) {
        // The flag is created outside the sheet content and passed down, so the content and the
        // dialog callbacks share it. Plain remember does not survive activity recreation.
        val isOpenAlertDialog = remember { mutableStateOf(false) }
        // With skipPartiallyExpanded the sheet has no half-open stop and expands fully.
        ModalBottomSheet(
            onDismissRequest = {
                onDismissRequest()
            },
            modifier = modifier,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = ThemeAccess.getColors().surface,
            windowInsets = windowInsets
        ) {
            // The sheet only forwards its arguments. All per-state UI and the dialog flag handling
            // are in the content.
            WhatsNewBottomSheetContent.render(
                uiState = uiState,
                isOpenAlertDialog = isOpenAlertDialog,
                onButtonClick = onButtonClick,
                onDialogButtonClick = onDialogButtonClick
            )
        }
    }
}
