/*
 * Draws the refund category step as a composable that changes nothing itself except the remembered
 * radio index; every tap goes back through a callback. The reason row and uploader appear only
 * while the state's compulsion type is COMPELLED, and the next button is enabled only while the
 * state reports the refund as eligible.
 */
package refund.ui.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.designsystem.button.ButtonDefaultPrimaryMedium as PrimaryMediumButton
import app.designsystem.button.renderGroup as RadioGroup
import app.refund.analytics2.RefundScreen
import app.refund.model.CancellationKind
import app.refund.state.RefundCategoryState
import app.refund2.getTypeStringRes
import app.theme.Spacing
import app.theme.TextStyles
import refund.state.stringRes
import refund.ui.components.CancelSeatsToggle
import app.refund.res.RefundStrings
import uploader2.UploaderEvent
import uploader2.UploaderUiState

/**
 * The refund category step: the categories as a radio list, the reason (tap to choose) and the
 * uploader for a compelled refund, the cancel-seats switch and the next button. Every action is
 * reported through the callbacks.
 */
@Composable
internal fun RefundCategorySelector(
    state: RefundCategoryState,
    uploaderUiState: UploaderUiState,
    compelSwitchRowIsChecked: Boolean,
    isCompelledDisruption: Boolean,
    compelledRailwayRadioButtonClick: Boolean,
    onReasonClick: () -> Unit,
    onRefundCategoryChange: (CancellationKind) -> Unit,
    onRefundNextClick: () -> Unit,
    compelledLinkClick: () -> Unit,
    onUploaderTriggerEvent: (UploaderEvent) -> Unit,
    screenResumed: (RefundScreen) -> Unit,
    onCancelSeatsSwitchRowChecked: (Boolean) -> Unit,
) {
    // Keyed on Unit, the effect runs once when the composable enters composition, so CATEGORY is
    // reported once per entry and not on every recomposition.
    LaunchedEffect(Unit) { screenResumed(RefundScreen.CATEGORY) }
    // The index is remembered from the first state only; later states with a different selected
    // category do not reset it. With no selected category, indexOfFirst gives -1, so the index
    // starts at -1.
    val selectedIndex = remember { mutableIntStateOf(state.refundCategories.indexOfFirst { it.isSelected }) }
    Column(modifier = Modifier.padding(horizontal = Spacing.horizontalPadding, vertical = Spacing.verticalPadding)) {
        // Each row pairs a localised category title with its enabled flag; a tap passes the
        // category at the tapped index up to the caller.
        RadioGroup(
            items = state.refundCategories.map { stringResource(it.category.getTypeStringRes()) to it.isEnabled },
            selectedIndex = selectedIndex,
        ) { index -> onRefundCategoryChange(state.refundCategories[index].category) }
        if (state.compulsionType == CancellationKind.COMPELLED) {
            Text(
                // Until a reason is chosen the row shows its title (an empty row gave nothing to tap), as the view screen's selector does.
                text = state.primaryReason?.let { stringResource(it.stringRes()) } ?: stringResource(app.refund.strings.RefundStrings.compelledReasonTitle),
                modifier = Modifier.fillMaxWidth().clickable(onClick = onReasonClick).padding(vertical = Spacing.small),
                style = TextStyles.mobileTextMediumNormal(),
            )
            // Shown together with the reason row only for a compelled refund;
            // isCompelledDisruption is passed on as showCompelledLink.
            CompelledUploaderBlock(
                taldeRex = uploaderUiState,
                showCompelledLink = isCompelledDisruption,
                onCompelledLinkClick = compelledLinkClick,
                onUploaderTriggerEvent = onUploaderTriggerEvent,
            )
        }
        // Shown for every category; its checked value always comes from compelSwitchRowIsChecked,
        // and changes are reported through the callback.
        CancelSeatsToggle(checked = compelSwitchRowIsChecked, onCancelSeatsSwitchRowChanged = onCancelSeatsSwitchRowChecked)
        PrimaryMediumButton(
            text = AnnotatedString(stringResource(RefundStrings.next)),
            modifier = Modifier.fillMaxWidth().padding(top = Spacing.buttonSpacing()),
            enabled = state.isRefundEligible,
            onClick = onRefundNextClick,
        )
    }
}
