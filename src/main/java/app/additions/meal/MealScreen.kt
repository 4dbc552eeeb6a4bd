/*
 * Draws the meal screen as a themed Scaffold: a top bar with a back arrow and a fixed title
 * string, and MealContent below it. The screen keeps no state of its own. It passes state and
 * isConfirmed straight to MealContent. It turns each MealContent callback, and the back-arrow tap,
 * into a MealEvent and hands it to onTriggerEvent. Callbacks that carry a segment id, passenger
 * index or meal tokens copy them unchanged into the event's named fields. The caller handling the
 * events decides what happens next.
 */
package app.additions.meal

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.designsystem.ThemeAccess
import elmemex.MealContent

/**
 * The opt-in is required because TopAppBar and TopAppBarDefaults are marked experimental in
 * Material3; without it the compiler reports an opt-in error.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MealScreen(
    state: MealUiState,
    isConfirmed: State<Boolean>,
    onTriggerEvent: (MealEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The same modifier goes on the Scaffold and the content. The content also gets
    // innerPadding, which keeps it below the top bar.
    Scaffold(
        modifier = modifier,
        containerColor = ThemeAccess.colors.screenBackground,
        topBar = {
            TopAppBar(
                modifier = Modifier,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = ThemeAccess.colors.topBarBackground,
                    navigationIconContentColor = ThemeAccess.colors.topBarContent,
                    titleContentColor = ThemeAccess.colors.topBarContent
                ),
                navigationIcon = {
                    IconButton(onClick = { onTriggerEvent(MealEvent.Continue) }) {
                        // The AutoMirrored arrow flips direction in right-to-left layouts.
                        // contentDescription is null, so the icon adds no spoken label of its own.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                title = {
                    Text(text = "Дополнительные услуги")
                }
            )
        }
    ) { innerPadding ->
        MealContent(
            state = state,
            isConfirmed = isConfirmed,
            onMealSelected = { segmentId, passengerIndex, preSelectedMealToken, selectedMealToken ->
                onTriggerEvent(
                    MealEvent.MealSelected(
                        segmentId = segmentId,
                        passengerIndex = passengerIndex,
                        preSelectedMealToken = preSelectedMealToken,
                        selectedMealToken = selectedMealToken
                    )
                )
            },
            onRemoveMealClick = { segmentId, passengerIndex, removedMealToken ->
                onTriggerEvent(
                    MealEvent.RemoveMealClick(
                        segmentId = segmentId,
                        passengerIndex = passengerIndex,
                        removedMealToken = removedMealToken
                    )
                )
            },
            onTermsOfServiceClick = { onTriggerEvent(MealEvent.Done) },
            onConfirmClick = { onTriggerEvent(MealEvent.Cancel) },
            onCancelClick = { onTriggerEvent(MealEvent.Skip) },
            onAddClicked = { segmentId, passengerIndex ->
                onTriggerEvent(
                    MealEvent.AddClicked(segmentId = segmentId, passengerIndex = passengerIndex)
                )
            },
            onBottomSheetDismissed = { onTriggerEvent(MealEvent.Dismiss) },
            modifier = modifier.padding(innerPadding)
        )
    }
}
