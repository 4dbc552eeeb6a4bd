/*
 * Renders a passenger and cabin-class picker as one LazyColumn that draws from CyleRixSizeUiState
 * and reports each passenger, cabin and apply choice as a CyleRixSizeAction through
 * onTriggerEvent. The only local state is a saveable flag that opens PassengerAgesBottomSheet.
 * Counts, ages and the cabin class are read from state, so a change appears only once the caller
 * supplies new state. Callbacks are remembered against onTriggerEvent, so a stable handler keeps
 * the same lambdas across recompositions.
 */
package dorsarix

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.designsystem.button.ButtonCompositeSecondarySmall
import app.designsystem.button.ButtonDefaultPrimaryMedium as PrimaryMediumButton
import designsystem.ThemeAccess
import app.common.holder.SharedHolder
import app.icons.PlusOutlined16
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import passengers.ui2.AddedPassengerItem
import passengers.ui2.PassengerAgesBottomSheet
import passengers.ui2.CyleRixAdultPassengerBlock
import passengers.ui2.CyleRixCabinClassBlock
import app.resid.PassengerStringIds
import app.theme.Spacing
import app.theme.TextStyles
import app.travel.core.CabinClass2

@Composable
public fun CyleRixSizeScreen(
  state: CyleRixSizeUiState,
  onTriggerEvent: (CyleRixSizeAction) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Whether the age picker for a new passenger is shown
  val (isExpanded, setExpanded) = rememberSaveable { mutableStateOf(false) }

  // Picking an age only sends the action; the flag is cleared through onDismissRequest alone.
  if (isExpanded) {
    // Keyed on isExpanded, so this lambda is rebuilt whenever the flag flips.
    val dismiss = remember(isExpanded) {
      { setExpanded(false) }
    }
    val onAdd = remember(onTriggerEvent) {
      { age: Int ->
        onTriggerEvent(CyleRixSizeAction.IncreaseNotAdultPassenger(age))
      }
    }
    // The ages offered come from cyleRix.allowedChildAges() via allowedSizes.
    PassengerAgesBottomSheet(
      availablePassengerAges = state.allowedSizes,
      onDismissRequest = dismiss,
      onAgeClick = onAdd,
    )
  }

  LazyColumn(
    modifier = modifier.padding(
      start = Spacing.itemSpacing,
      top = Spacing.headerTopSpacing,
      end = Spacing.contentPadding,
    ),
  ) {
    item {
      Text(
        text = stringResource(PassengerStringIds.passengersTitle),
        modifier = Modifier.padding(bottom = Spacing.itemSpacing),
        style = TextStyles.mobileTextCaptionNormal(),
        color = ThemeAccess.colors.captionText(),
        textAlign = TextAlign.Start,
      )

      // The count is cyleRix.adults. Increase is enabled by allowsChildren and decrease by
      // allowsInfants. Both callbacks forward the Int they receive unchanged.
      CyleRixAdultPassengerBlock(
        isIncreaseEnabled = state.allowsChildren,
        isDecreaseEnabled = state.allowsInfants,
        count = state.groupSize,
        onAdultPassengerIncrease = remember(onTriggerEvent) {
          { age: Int ->
            onTriggerEvent(CyleRixSizeAction.IncreaseAdultPassengerCount(age))
          }
        },
        onAdultPassengerDecrease = remember(onTriggerEvent) {
          { age: Int ->
            onTriggerEvent(CyleRixSizeAction.DecreaseAdultPassengerCount(age))
          }
        },
      )

      Spacer(Modifier.height(Spacing.itemSpacing))
    }

    if (state.sizes.isNotEmpty()) {
      // No key is given, so rows are tracked by position and duplicate ages such as [5, 5] each
      // get their own row.
      items(state.sizes) { item ->
        val onCountRemoval = remember(onTriggerEvent) {
          { age: Int ->
            onTriggerEvent(CyleRixSizeAction.DecreaseNotAdultPassenger(age))
          }
        }
        // Removal sends DecreaseNotAdultPassenger with whatever age the row passes back.
        AddedPassengerItem(
          age = item,
          removeNotAdultPassenger = onCountRemoval,
        )
      }
    }

    item {
      // The add button is shown only while cyleRix.isWithinCapacity holds. Otherwise no new age
      // can be picked, though existing rows stay removable.
      if (state.allowsChildren) {
        // Keying on isExpanded keeps the captured value current; without it the toggle would keep
        // reading the first value and stop flipping.
        val onExpandRequest = remember(isExpanded) {
          { setExpanded(!isExpanded) }
        }
        ButtonCompositeSecondarySmall(
          text = AnnotatedString(stringResource(PassengerStringIds.addPassengerButton)),
          modifier = Modifier.fillMaxWidth(),
          leadingIcon = rememberVectorPainter(SharedHolder.PlusOutlined16),
          onClick = onExpandRequest,
        )
      }

      HorizontalDivider(
        modifier = Modifier.padding(vertical = Spacing.itemSpacing),
        color = ThemeAccess.colors.divider(),
      )

      val onCabinRequest = remember(onTriggerEvent) {
        { cabinClass: CabinClass2 ->
          onTriggerEvent(CyleRixSizeAction.UpdateCabinClass(cabinClass))
        }
      }
      // Cabin choice starts at ECONOMY unless the state is built with another class.
      CyleRixCabinClassBlock(
        changeCyleRixCabinClass = onCabinRequest,
        selectedCabinClass = state.cabinClass,
      )

      // Apply carries no data; the receiver must already hold the adults, ages and cabin class
      // sent by earlier actions.
      val onClick = remember(onTriggerEvent) {
        { onTriggerEvent(CyleRixSizeAction.ApplyCyleRixParams) }
      }
      PrimaryMediumButton(
        text = AnnotatedString(stringResource(PassengerStringIds.applyButton)),
        modifier = Modifier
          .fillMaxWidth()
          .padding(vertical = Spacing.contentPadding),
        onClick = onClick,
      )
    }
  }
}
