package app.whatsnew3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.designsystem.ThemeAccess
import app.designsystem.button.PrimaryButtons
import app.theme.Spacing
import app.whatsnew3.res.WhatsNewButtonLabel
import app.whatsnew3.state.DaySelectionState

/**
 * Main content for the "What's New" bottom sheet, handling different UI states.
 */
object WhatsNewBottomSheetContent {
    /**
     * Renders the content of the bottom sheet based on the `DaySelectionState`.
     *
     * @param uiState The current state of the bottom sheet (Loading, Error, or Alert).
     * @param isOpenAlertDialog State indicating whether the alert dialog should be shown.
     * @param onButtonClick Callback for the main button click (Close/OK).
     * @param onDialogButtonClick Callback for the alert dialog's OK button.
     */
    @Composable
    fun render(
        uiState: DaySelectionState,
        isOpenAlertDialog: MutableState<Boolean>,
        onButtonClick: () -> Unit,
        onDialogButtonClick: () -> Unit
    ) {
        // Center alignment applies to the state content only; the button overrides it with its own
        // bottom alignment.
        Box(
            modifier = Modifier.background(ThemeAccess.getColors().surface),
            contentAlignment = Alignment.Center
        ) {
            // Any state other than Loading, Error or Alert draws no content, and only the bottom
            // button appears.
            when (uiState) {
                // Show loading state components.
                DaySelectionState.Loading -> {
                    WhatsNewLoadingComponents.showLoadingState()
                }

                // Show error state.
                is DaySelectionState.Error -> {
                    WhatsNewErrorComponents.showErrorState(
                        error = uiState
                    )
                }

                // Show alert dialog.
                is DaySelectionState.Alert -> {
                    // This is set once when the Alert state is entered, so a later composition does
                    // not set it again after onCancel has cleared it.
                    LaunchedEffect(uiState) { isOpenAlertDialog.value = true }
                    // Loading content stays beneath the dialog.
                    WhatsNewLoadingComponents.showLoadingState()
                    // The dialog shows while the flag is set and hides once it is cleared.
                    if (isOpenAlertDialog.value) {
                        WhatsNewErrorDialog.showErrorStateDialog(
                            onConfirm = {
                                isOpenAlertDialog.value = false
                                onDialogButtonClick()
                            },
                            onCancel = { isOpenAlertDialog.value = false }
                        )
                    }
                }

                // Other states
                else -> Unit
            }
            // Bottom button: "Ok" for Alert state, "Close" otherwise.
            val label = if (uiState is DaySelectionState.Alert) {
                // Only Alert gets "Ok"; Error and every other state get "Close".
                WhatsNewButtonLabel.Ok
            } else {
                WhatsNewButtonLabel.Close
            }

            // The surface background keeps centered content from showing through the button area
            // when the two overlap at the bottom of the Box.
            val buttonModifier =
                Modifier
                    .fillMaxWidth()
                    .background(ThemeAccess.getColors().surface)
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = Spacing.small,
                        top = Spacing.medium,
                        end = Spacing.small,
                        bottom = Spacing.large
                    )

            // The button is disabled only in Loading, and it calls the same onButtonClick for both
            // labels.
            PrimaryButtons.PrimaryMediumButton(
                AnnotatedString(stringResource(label)),
                modifier = buttonModifier,
                enabled = uiState != DaySelectionState.Loading,
                onClick = { onButtonClick() }
            )
        }
    }
}
