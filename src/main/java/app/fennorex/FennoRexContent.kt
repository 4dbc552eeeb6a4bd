/*
 * Builds a date-picking screen in Compose: an optional header, the FennoRex calendar below it, and
 * apply and skip buttons pinned to the bottom. Every user action becomes a CalendarEvent passed to
 * the single onTriggerEvent callback. The composables keep one piece of local state, which is
 * whether the days-count bottom sheet is open. The header's toggler and days-count row depend on
 * isSelectionTypeAvailable. The days-count row and the skip button appear only while the back date
 * is the target.
 */
package app.fennorex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.calendar.event.CalendarEvent
import app.calendar.event.R
import app.designsystem.AppTheme
import app.designsystem.button.ButtonDefaultPrimaryLarge as PrimaryButton
import app.designsystem.button.ButtonDefaultSecondaryMedium as SecondaryButton
import app.interval.DaysCount
import app.search.calendar.CalendarSelection2
import app.search.calendar.CalendarState
import app.search.calendar.TravelDirection
import app.theme.Spacing
import fennorex.ui.compose.CalendarDateInput
import fennorex.ui.compose.FennoRex
import fennorex.ui.compose.SelectDaysCountBottomSheet
import fennorex.ui.compose.SelectDaysCountTitle
import fennorex.ui.compose.SelectionTypeToggler

@Composable
fun FennoRexContent(
    headerState: CalendarSelection2,
    calendarState: CalendarState,
    onTriggerEvent: (CalendarEvent) -> Unit,
    modifier: Modifier = Modifier,
    bottomSheetWindowInsets: WindowInsets
) {
    // rememberSaveable keeps the sheet open across activity recreation. The header's days-count
    // title toggles this flag, and a submit or a dismiss of the sheet clears it.
    var expandedState by rememberSaveable { mutableStateOf(false) }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.background(AppTheme.colors.background)
        ) {
            Spacer(modifier = Modifier.height(Spacing.sectionSpacing))

            // The header is left out entirely when isSingleDateSelect is true, so the toggler and
            // the date inputs never show in single-date mode.
            if (isOptionsHeaderNeeded(headerState)) {
                OptionsHeader(
                    headerState = headerState,
                    calendarState = calendarState,
                    onBack = { expandedState = !(expandedState) },
                    onEvent = onTriggerEvent,
                    expanded = calendarState.options.isSelectionTypeAvailable
                )
            }

            HorizontalDivider(
                color = AppTheme.colors.divider
            )
            // Each calendar callback is wrapped in its matching CalendarEvent, so the calendar
            // itself never changes state directly.
            FennoRex(
                state = calendarState,
                onDateSelected = { onTriggerEvent(CalendarEvent.OnDateSelected(it)) },
                onMonthsDisplayed = { onTriggerEvent(CalendarEvent.OnMonthsDisplayed(it)) },
                onCalendarOverscroll = { onTriggerEvent(CalendarEvent.OnCalendarOverscroll) },
                modifier = Modifier.padding(horizontal = Spacing.contentPadding).clipToBounds()
            )
        }

        // This is declared after the Column inside the Box, so it is drawn on top of the
        // calendar's lower edge rather than pushing the calendar up.
        BottomActions(
            headerState = headerState,
            onApplyClick = { onTriggerEvent(CalendarEvent.OnApplyClick) },
            onSkipClick = { onTriggerEvent(CalendarEvent.OnSkipBackClick) }
        )
    }

    // The sheet sits outside the Box and depends only on expandedState, not on whether the header
    // is visible.
    if (expandedState) {
        // A safe cast is used, so when dateBack holds any other kind of value the sheet receives
        // null.
        val daysCount = headerState.dateBack as? DaysCount
        SelectDaysCountBottomSheet(
            daysCount = daysCount,
            initialRange = calendarState.options.maxDaysCount,
            onSubmitClick = {
                onTriggerEvent(CalendarEvent.OnCountDaysChanged(it))
                expandedState = false
            },
            onDismissRequest = { expandedState = false },
            windowInsets = bottomSheetWindowInsets,
        )
    }
}


@Composable
private fun OptionsHeader(
    headerState: CalendarSelection2,
    calendarState: CalendarState,
    onBack: () -> Unit,
    onEvent: (CalendarEvent) -> Unit,
    expanded: Boolean
) {
    // The toggler and its spacer are shown together, so the layout spacing stays even when the
    // toggler is hidden.
    if (expanded) {
        SelectionTypeToggler(
            selectedType = calendarState.selectionType,
            modifier = Modifier.padding(horizontal = Spacing.contentPadding),
            onSelectType = { onEvent(CalendarEvent.OnDateSelectionTypeChanged(it)) },
        )

        Spacer(modifier = Modifier.height(Spacing.sectionSpacing))
    }
    CalendarDateInput(
        thereDate = headerState.thereLabel,
        backDate = headerState.backLabel,
        target = headerState.target,
        onTargetDateChanged = { onEvent(CalendarEvent.OnTargetDateChanged(it)) },
        modifier = Modifier.padding(horizontal = Spacing.contentPadding)
    )
    Spacer(modifier = Modifier.height(Spacing.contentPadding))

    // The days-count entry is shown only when both conditions hold. With target THERE, or with the
    // option off, the sheet cannot be opened.
    if (expanded && headerState.target == TravelDirection.BACK) {
        SelectDaysCountTitle(
            onClick = onBack,
            modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.contentPadding),
        )
        Spacer(modifier = Modifier.height(Spacing.contentPadding))
    }
}

/**
 * Returns false for single-date selection, so the header appears only for the two-date mode.
 */
private fun isOptionsHeaderNeeded(
    headerState: CalendarSelection2
): Boolean {
    return !headerState.isSingleDateSelect
}

/**
 * This is a BoxScope extension because it needs align to pin itself to BottomCenter. It can
 * therefore only be called inside a Box.
 */
@Composable
fun BoxScope.BottomActions(
    headerState: CalendarSelection2,
    onApplyClick: () -> Unit,
    onSkipClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .align(
                alignment = Alignment.BottomCenter
            ).shadow(
                elevation = 48.dp
            )
            .background(AppTheme.colors.background)
            .padding(Spacing.contentPadding),
    ) {
        // The skip button is shown only while the back date is being picked, and it sends
        // OnSkipBackClick.
        if (headerState.target == TravelDirection.BACK) {
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = AnnotatedString(
                    stringResource(R.string.price_calendar_skip_back)
                ),
                onClick = onSkipClick
            )

            Spacer(
                modifier = Modifier.height(Spacing.buttonSpacing())
            )
        }

        // Apply is always shown, whichever date is the target.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = AnnotatedString(
                stringResource(R.string.price_calendar_apply)
            ),
            onClick = onApplyClick
        )
    }
}
