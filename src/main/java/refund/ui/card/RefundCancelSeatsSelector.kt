/*
 * Renders a refund step where the user picks one seat-cancel variant, then continues or closes.
 * The radio group's selection lives in a local int state, seeded once from the variant flagged
 * isSelected. Each tap is passed to onSelectCancelSeatsVariant with the variant at the same
 * position in state.cancelVariants, so the group's indices must follow that list's order. The
 * screen-open event is sent once on entry. While isLoading is true, both buttons are disabled.
 */
package refund.ui.card

import app.refund.analytics2.RefundScreen
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.lifecycleScope
import app.designsystem.button.ButtonDefaultPrimaryMedium as PrimaryMediumButton
import app.designsystem.button.renderGroup as RadioGroup
import app.designsystem.button.ButtonDefaultSecondaryMedium as SecondaryMediumButton
import kotlinx.coroutines.launch
import app.refund2.CancelVariant
import app.refund2.RefundCancelSeatsState
import app.refund2.getCancelActionRes
import resources.RefundStrings
import theme.ThemeAccess
import app.theme.Spacing
import app.theme.TextStyles

@Composable
internal fun RefundCancelSeatsSelector(
    state: RefundCancelSeatsState,
    isLoading: Boolean,
    onSelectCancelSeatsVariant: (CancelVariant) -> Unit,
    onNextClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
    onOpenScreenEvent: (RefundScreen) -> Unit,
) {
    // remember has no key, so this index is computed only on first composition, and later changes
    // to state.cancelVariants do not move it. If no variant is flagged, indexOfFirst yields -1:
    // three variants with none selected start the group at -1, not 0.
    val selectedIndex = remember {
        mutableIntStateOf(state.cancelVariants.indexOfFirst { it.isSelected })
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Reports the screen opening through the lifecycle scope
    LaunchedEffect(Unit) {
        // The launch runs in the lifecycle owner's scope, so the event call is tied to the
        // lifecycle and not to this effect's composition scope.
        lifecycleOwner.lifecycleScope.launch {
            onOpenScreenEvent(RefundScreen.CANCEL_SEATS)
        }
    }

    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.horizontalPadding, vertical = Spacing.verticalPadding)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(RefundStrings.cancelSeatsTitle),
            modifier = Modifier.padding(bottom = Spacing.horizontalPadding),
            color = ThemeAccess.colors.textPrimary,
            style = TextStyles.mobileHeadlineH1Default()
        )
        Text(
            text = stringResource(RefundStrings.cancelSeatsSubtitle),
            modifier = Modifier.padding(bottom = Spacing.smallVerticalPadding),
            color = ThemeAccess.colors.textPrimary,
            style = TextStyles.mobileTextMediumNormal()
        )
        // Each variant becomes its resolved label paired with true, keeping its list position. The
        // callback gets that position and looks up the variant at the same index in
        // state.cancelVariants.
        RadioGroup(
            items = state.cancelVariants.map {
                stringResource(it.cancelVariant.getCancelActionRes()) to true
            },
            selectedIndex = selectedIndex
        ) { index ->
            onSelectCancelSeatsVariant(state.cancelVariants[index].cancelVariant)
        }
        // The primary button takes verticalPadding as its top gap, while the secondary button
        // below uses buttonSpacing.
        PrimaryMediumButton(
            text = AnnotatedString(stringResource(RefundStrings.cancelSeatsNextButton)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing.verticalPadding),
            enabled = !isLoading,
            onClick = { onNextClick() },
        )
        SecondaryMediumButton(
            text = AnnotatedString(stringResource(RefundStrings.cancelSeatsCloseButton)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing.buttonSpacing()),
            enabled = !isLoading,
            onClick = { onCloseButtonClick() },
        )
    }
}
