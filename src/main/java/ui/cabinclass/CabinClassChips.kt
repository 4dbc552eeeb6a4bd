/*
 * Renders a horizontally scrolling row of chips, one per key of the tariff map, each labelled with
 * the class name and minimum price and given an icon by its id group. Each chip records, on every
 * layout pass, the scroll offset that would centre it. Tapping a chip starts an animated scroll to
 * that offset, stores its id as selected and then calls onClick. Selection lives in this
 * composable and is seeded from preSelectedCabinClass.
 */
package ui.cabinclass

import android.content.res.Resources
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.common.holder.SharedHolder as AppIcons
import components.TabRound
import app.theme.Spacing
import app.icons.LikeFilled16
import app.icons.StarFilled16
import kotlinx.coroutines.launch
import app.travel.state.AviaTariffState
import app.travel.state.CabinClass2 as CabinClass
import app.travel.state.CabinClassState
import traveldetails.R

@Composable
fun CabinClassChips(
    cabinClassTariffsMap: Map<CabinClassState, List<AviaTariffState>>,
    preSelectedCabinClass: CabinClassState,
    onClick: (CabinClassState) -> Unit,
) {
    // Remembered without a key, so a later change to preSelectedCabinClass does not reset which
    // chip is selected.
    val selected = remember { mutableStateOf(preSelectedCabinClass.id) }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .horizontalScroll(scrollState)
            .padding(horizontal = Spacing.horizontalPadding),
        horizontalArrangement = Arrangement.Start,
    ) {

        cabinClassTariffsMap.keys.forEach { cabinClass ->

            val chipText = "${cabinClass.name} ${stringResource(R.string.cabin_class_price, cabinClass.minPriceText)}"
            // Groups are checked in order COMFORT, BUSINESS, FIRST, and the first group whose ids
            // contain this id wins; an id in none of them gets no icon.
            val icon = when {
                CabinClass.COMFORT.ids.contains(cabinClass.id) -> AppIcons.LikeFilled16
                CabinClass.BUSINESS.ids.contains(cabinClass.id) -> AppIcons.StarFilled16
                CabinClass.FIRST.ids.contains(cabinClass.id) -> ImageVector.vectorResource(R.drawable.ic_first_class)
                else -> null
            }
            // Stays 0 until the chip has been positioned at least once, so a tap before that
            // scrolls to the start.
            val scrollValue = remember { mutableIntStateOf(0) }
            // Keyed on scrollState so the same lambda is reused across recompositions. Example:
            // scroll 100, chip x 800, width 200, screen 1080 gives 100 + 800 + 100 - 540 = 460.
            val onPositioned = remember(scrollState) {
                { coordinates: LayoutCoordinates ->
                    scrollValue.intValue = calculateChipScrollValue(scrollState.value, coordinates)
                }
            }
            // activeRoundTab follows the initial preselection, while changeOnClick follows the
            // chip tapped last.
            val preSelected = cabinClass.id == preSelectedCabinClass.id
            val isSelected = cabinClass.id == selected.value
            TabRound(
                text = chipText,
                modifier = Modifier.onGloballyPositioned(onPositioned),
                leadingIcon = icon,
                activeRoundTab = preSelected,
                changeOnClick = isSelected,
                onClick = {
                    coroutineScope.launch {
                        // animateScrollTo suspends, so it runs in the remembered scope, and the
                        // selection update below does not wait for it.
                        scrollState.animateScrollTo(scrollValue.intValue)
                    }
                    selected.value = cabinClass.id
                    onClick(cabinClass)
                },
            )
        }
    }
}

// Scroll position that puts the chip's center at the center of the screen.
private fun calculateChipScrollValue(currentScrollValue: Int, coordinates: LayoutCoordinates): Int =
    currentScrollValue + coordinates.positionInWindow().x.toInt() + coordinates.size.width / 2 -
        Resources.getSystem().displayMetrics.widthPixels / 2
