/*
 * Renders the filter screen as one scrolling list. The first item holds the header and, when any
 * pickers exist, a chip row. One item follows for each category. A category item is drawn only
 * when hasContent finds data for its type, and its title flag is the negation of shouldShowHeader,
 * which looks at the pickers list and at the previous category's content. All state arrives as
 * parameters, and every user action goes straight up through callbacks. The only local state is
 * the list scroll position and a coroutine scope used for scrolling.
 */
package search.filter3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.core.text.Text
import app.designsystem.AppThemeAccess
import text.asComposableText
import kotlinx.coroutines.launch
import app.filter2.BaggageParam
import app.filter2.Category
import app.filter2.FilterCategoryType
import app.filter2.FilterId
import app.filter2.FilterPickerItem
import app.filter2.OneWayTimeState
import app.filter2.OptionState
import app.filter2.TransferDurationState
import app.filter2.TransferParam
import app.filter2.TripSliderState
import app.filter2.TripState
import app.filter2.VehicleParam

@Composable
fun FilterContent(
    pickerItems: List<FilterPickerItem>,
    categories: List<Category>,
    vehicle: List<VehicleParam>,
    transfer: List<TransferParam>,
    baggage: List<BaggageParam>,
    tripOptions: List<OptionState>,
    trips: List<TripState>,
    oneWayTimeState: OneWayTimeState,
    transferDurationState: TransferDurationState,
    onFiltersResetClick: () -> Unit,
    onPickerCloseClick: (filterId: FilterId, categoryType: FilterCategoryType) -> Unit,
    onCheckboxChange: (filterId: FilterId, categoryType: FilterCategoryType, text: Text?) -> Unit,
    onPageOpen: (state: OptionState) -> Unit,
    onOneWayTravelSliderChange: (FilterId, FilterCategoryType, Float) -> Unit,
    transferDurationSliderChange: (FilterId, FilterCategoryType, ClosedFloatingPointRange<Float>) -> Unit,
    tripSliderChange: (
        FilterCategoryType,
        ClosedFloatingPointRange<Float>,
        TripSliderState,
    ) -> Unit,
    onSliderTimeChange: (FilterId, Float, Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shared by the LazyColumn and the chip row, so that selecting a chip moves this same list.
    val lazyListState = rememberLazyListState()
    // scrollToItem is a suspend function, so chip clicks launch it in this scope, which is tied to
    // the composition and cancelled when FilterContent leaves it.
    val scope = rememberCoroutineScope()

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(connection = rememberNestedScrollInteropConnection())
            .background(AppThemeAccess.colors.background),
        state = lazyListState,
    ) {
        // This item is always at list index 0, even when no chips are shown, so the category at
        // position i in categories sits at list index i + 1.
        item {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                FilterHeader()
                if (pickerItems.isNotEmpty()) {
                    FilterChips(
                        pickerItems,
                        onItemSelect = { index -> scope.launch { lazyListState.scrollToItem(index) } },
                        onPickerCloseClick,
                        onFiltersResetClick,
                    )
                }
            }
        }

        // Every category gets a list slot even when nothing is drawn in it, so slot positions stay
        // fixed regardless of content.
        items(count = categories.size) { index ->
            val category = categories[index]
            val hasCategoryContent = hasContent(
                category.type,
                vehicle,
                baggage,
                transfer,
                transferDurationState,
                oneWayTimeState,
            )
            // Negated result: showTitle is false for the first category when pickers is empty, and
            // for any category that follows one without content. For example, with no pickers,
            // index 0 gets showTitle = false.
            val showTitle = !shouldShowHeader(
                pickerItems,
                categories,
                vehicle,
                baggage,
                transfer,
                transferDurationState,
                oneWayTimeState,
                index
            )
            // A category without content emits nothing but still occupies its item.
            if (hasCategoryContent) {
                FilterCategory(
                    title = category.title.asComposableText(),
                    categoryType = category.type,
                    transferTypes = transfer,
                    baggageTypes = baggage,
                    tripOptions = tripOptions,
                    tripStates = trips,
                    onPageChange = onPageOpen,
                    oneWayCurrent = oneWayTimeState,
                    onSliderChanged = onOneWayTravelSliderChange,
                    transferDurationSliderChanged = transferDurationSliderChange,
                    onTripSliderChanged = tripSliderChange,
                    onSliderTimeChanged = onSliderTimeChange,
                    onCheckboxChange = onCheckboxChange,
                    vehicleTypes = vehicle,
                    transferDurationState = transferDurationState,
                    isExpanded = category.isExpanded,
                    showTitle = showTitle,
                )
            }
        }
    }
}

// True for the first category when there are no pickers, or when the previous category has no content.
private fun shouldShowHeader(
    pickers: List<FilterPickerItem>,
    categories: List<Category>,
    vehicle: List<VehicleParam>,
    baggage: List<BaggageParam>,
    transfer: List<TransferParam>,
    transferDurationState: TransferDurationState,
    oneWayTimeState: OneWayTimeState,
    index: Int,
): Boolean {

    // When pickers is not empty, index 0 never matches here.
    val isFirstElement = pickers.isEmpty() && index == 0

    // The index > 0 check is evaluated first, so categories[index - 1] is never read at index 0.
    val isNotZeroElement = (index > 0)
            && !hasContent(
        categories[index - 1].type,
        vehicle,
        baggage,
        transfer,
        transferDurationState,
        oneWayTimeState
    )

    return isFirstElement || isNotZeroElement
}

private fun hasContent(
    categoryType: FilterCategoryType,
    vehicle: List<VehicleParam>,
    baggage: List<BaggageParam>,
    transfer: List<TransferParam>,
    transferDurationState: TransferDurationState,
    oneWayTimeState: OneWayTimeState,
): Boolean {
    // VEHICLE and TRANSFER need at least two options, so a single option (size 1) counts as no
    // content, while BAGGAGE needs just one. The two slider categories count as having content
    // when steps is positive. Every other type falls to else and is treated as having content.
    return when (categoryType) {
        FilterCategoryType.BAGGAGE -> baggage.isNotEmpty()
        FilterCategoryType.VEHICLE -> vehicle.size > 1
        FilterCategoryType.TRANSFER -> transfer.size > 1
        FilterCategoryType.TRANSFER_DURATION -> transferDurationState.steps > 0
        FilterCategoryType.ONE_WAY_TRAVEL_TIME -> oneWayTimeState.steps > 0
        else -> true
    }
}
