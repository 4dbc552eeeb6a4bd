/*
 * Registers the composable destinations of the refund flow and wires each screen's callbacks to
 * two outlets. The first is events sent through onTriggerEvent or onUploaderTriggerEvent. The
 * second, for some next buttons, is direct navigation on the NavHostController. Each destination's
 * content lambda captures the state objects and flags the builder received. The private helpers at
 * the end decide where a next press leads: they branch on flags and enums, then either navigate to
 * a SelectionEvent route or send an event such as CheckRefundData. Many callbacks send an
 * analytics screen event before the action event, so the receiver sees them in that order.
 */
package refund.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.refund.analytics2.RefundScreen
import app.refund.model.CancellationKind
import app.refund.model.RefundScope
import app.refund.nochanges.RefundChangesNotFound
import app.refund.state.RecordSelectionState
import app.refund.state.RefundCategoryState
import app.refund.state.SegmentSummaryState
import app.refund2.OnCancelClick as CancelClick
import app.refund2.RefundCancelSeatsState
import app.refund2.RefundEvent2
import app.refund2.RefundNoChangesFoundState
import app.refund2.RefundScreenEvent
import app.refund2.RefundTicketCountState
import refund.ui.card.RefundCancelSeatsSelector
import refund.ui.card.RefundCategorySelector
import refund.ui.card.RefundConditions
import refund.ui.card.RefundRailway
import refund.ui.card.RefundTicketCountSelector
import refund.ui.compose.RefundRecordsSelector
import refund.ui.compose.SelectedRecordSummary
import uploader2.UploaderEvent
import uploader2.UploaderUiState

/**
 * Conditions destination. Its next button never navigates: it reports CONDITIONS as disappeared,
 * then dispatchToggleEvent sends OnExpireErrorEvent when compelledLinkToggled is true or
 * SendAutoRefundRequest when it is false.
 */
fun NavGraphBuilder.conditionsScreen(
    brandId: Long?,
    compelledLinkToggled: Boolean,
    appBrand: String,
    onTriggerEvent: (RefundEvent2) -> Unit,
) {
    composable(RefundRoute.CONDITIONS.route) {
        // A null brandId becomes 0L so RefundConditions always gets a non-null Long; for example
        // null gives 0L, while 42 stays 42.
        val safeBrandId = brandId ?: 0L
        // Closing sends ScreenRefreshed for CONDITIONS before the aliased cancel event, and every
        // screen the card reports as opened is forwarded as ScreenAppeared.
        RefundConditions(
            refundAmount = safeBrandId,
            appBrand = appBrand,
            onRuleLinkClick = { onTriggerEvent(RefundEvent2.OnRuleLinkClick) },
            onNextClick = {
                onTriggerEvent(RefundEvent2.ScreenEvent.ScreenDisappeared(RefundScreen.CONDITIONS))
                dispatchToggleEvent(compelledLinkToggled, onTriggerEvent)
            },
            onCloseButtonClick = {
                onTriggerEvent(RefundEvent2.ScreenEvent.ScreenRefreshed(RefundScreen.CONDITIONS))
                onTriggerEvent(CancelClick)
            },
            onOpenScreenEvent = { screen -> onTriggerEvent(RefundEvent2.ScreenEvent.ScreenAppeared(screen)) },
        )
    }
}

/**
 * Record selection destination. Card and all-ticket toggles become CardEvent values, and next
 * sends CardEvent.OnNextClick and then navigates straight to the Summary route, so the summary
 * opens whatever the receiver does with that event.
 */
fun NavGraphBuilder.segmentScreen(
    state: RecordSelectionState,
    onTriggerEvent: (RefundEvent2) -> Unit,
    navController: NavHostController,
) {
    composable(RefundRoute.RECORDS.route) {
        RefundRecordsSelector(
            state = state,
            onCardChanged = { id, direction, isAllChecked, isChildChecked ->
                onTriggerEvent(RefundEvent2.CardEvent.OnCardChanged(id, direction, isAllChecked, isChildChecked))
            },
            onAllTicketClicked = { isCheckedState -> onTriggerEvent(RefundEvent2.CardEvent.OnAllTicketClicked(isCheckedState)) },
            onNextClick = {
                onTriggerEvent(RefundEvent2.CardEvent.OnNextClick)
                navController.navigateTo(RefundScreenEvent.SelectionEvent.Summary)
            },
        )
    }
}

fun NavGraphBuilder.summaryScreen(
    selectedSegments: List<SegmentSummaryState>,
    navController: NavHostController,
) {
    // Shows the segments passed in and sends no events at all; its next button only navigates to
    // the Category route.
    composable(RefundRoute.SUMMARY.route) {
        SelectedRecordSummary(
            selectedSegments = selectedSegments,
            onNextClick = { navController.navigateTo(RefundScreenEvent.SelectionEvent.Category) },
        )
    }
}

/**
 * Category destination. Next pauses the CATEGORY analytics screen, then calls handleRefundAction
 * with the state's isCompelledDisruption and compulsionType; the captured isVoluntaryRefundEnabled
 * decides between the TicketCount route and the type-based branch.
 */
fun NavGraphBuilder.categoryScreen(
    state: RefundCategoryState,
    taldeRex: UploaderUiState,
    isVoluntaryRefundEnabled: Boolean,
    compelSwitchRowIsChecked: Boolean,
    compelledRailwayRadioButtonClick: Boolean,
    compelledDisruptionClick: Boolean,
    onReasonClick: () -> Unit,
    onTriggerEvent: (RefundEvent2) -> Unit,
    onUploaderTriggerEvent: (UploaderEvent) -> Unit,
    navController: NavHostController,
) {
    composable(RefundRoute.CATEGORY.route) {
        // Uploader state and its callback pass through unchanged, so uploader actions bypass
        // onTriggerEvent; inside the switch-row callback the lambda parameter shadows the outer
        // compelSwitchRowIsChecked and carries the new value from the UI.
        RefundCategorySelector(
            state = state,
            uploaderUiState = taldeRex,
            compelSwitchRowIsChecked = compelSwitchRowIsChecked,
            isCompelledDisruption = compelledDisruptionClick,
            compelledRailwayRadioButtonClick = compelledRailwayRadioButtonClick,
            onReasonClick = { onReasonClick() },
            onRefundCategoryChange = { selectedCategory -> onTriggerEvent(RefundEvent2.ReasonEvent.OnSelectCategory(selectedCategory)) },
            onRefundNextClick = {
                onTriggerEvent(RefundEvent2.ScreenEvent.ScreenPaused(RefundScreen.CATEGORY))
                navController.handleRefundAction(
                    isVoluntaryRefundEnabled,
                    state.isCompelledDisruption,
                    state.compulsionType,
                ) { onTriggerEvent(RefundEvent2.CheckRefundData) }
            },
            compelledLinkClick = { onTriggerEvent(RefundEvent2.OnCompelledLinkClick) },
            onUploaderTriggerEvent = onUploaderTriggerEvent,
            screenResumed = { screen -> onTriggerEvent(RefundEvent2.ScreenEvent.ScreenResumed(screen)) },
            onCancelSeatsSwitchRowChecked = { compelSwitchRowIsChecked ->
                onTriggerEvent(RefundEvent2.CancelSeatsEvent.OnCancelSeatsSwitchRowChangedEvent(compelSwitchRowIsChecked))
            },
        )
    }
}

/**
 * Cancel-seats destination. It never navigates: next sends CreateTicketRequest, and close sends
 * ScreenRefreshed for CANCEL_SEATS followed by OnCloseButtonClick; its isLoading input comes from
 * the compelledDisruptionClick flag.
 */
fun NavGraphBuilder.cancelSeatsScreen(
    state: RefundCancelSeatsState,
    compelledDisruptionClick: Boolean,
    onTriggerEvent: (RefundEvent2) -> Unit,
) {
    composable(RefundRoute.CANCEL_SEATS.route) {
        RefundCancelSeatsSelector(
            state = state,
            isLoading = compelledDisruptionClick,
            onSelectCancelSeatsVariant = {
                onTriggerEvent(RefundEvent2.CancelSeatsEvent.OnSelectCancelSeatsVariant(it))
            },
            onNextClick = { onTriggerEvent(RefundEvent2.CreateTicketRequest) },
            onCloseButtonClick = {
                onTriggerEvent(RefundEvent2.ScreenEvent.ScreenRefreshed(RefundScreen.CANCEL_SEATS))
                onTriggerEvent(RefundEvent2.OnCloseButtonClick)
            },
            onOpenScreenEvent = { screen -> onTriggerEvent(RefundEvent2.ScreenEvent.ScreenResumed(screen)) },
        )
    }
}

fun NavGraphBuilder.ticketCountScreen(
    state: RefundTicketCountState,
    selectedCategory: CancellationKind,
    isVoluntaryRefundEnabled: Boolean,
    navController: NavHostController,
    onTriggerEvent: (RefundEvent2) -> Unit,
) {
    composable(RefundRoute.TICKETS_COUNT.route) {
        // Order matters to the receiver: TICKETS is paused, OnNextClick is sent, and only then
        // does handleAllSegments navigate or send CheckRefundData. For example, scope PARTIALLY
        // goes to CancelSeats whatever the category, while scope ALL with a VOLUNTARY category
        // sends CheckRefundData.
        val handleNextClick: () -> Unit = {
            onTriggerEvent(RefundEvent2.ScreenEvent.ScreenPaused(RefundScreen.TICKETS))
            onTriggerEvent(RefundEvent2.TicketCountEvent.OnNextClick)
            navController.handleAllSegments(state.refundScope, selectedCategory, isVoluntaryRefundEnabled) {
                onTriggerEvent(RefundEvent2.CheckRefundData)
            }
        }

        RefundTicketCountSelector(
            state = state,
            onNextClick = handleNextClick,
            onCommentChanged = { comment ->
                onTriggerEvent(RefundEvent2.TicketCountEvent.OnTicketCountCommentChanged(comment))
            },
            onSelectTicketCount = { selectedTicketCount ->
                onTriggerEvent(RefundEvent2.TicketCountEvent.OnSelectTicketCount(selectedTicketCount))
            },
            onOpenScreenEvent = { screen -> onTriggerEvent(RefundEvent2.ScreenEvent.ScreenResumed(screen)) },
        )
    }
}

/**
 * Description entry destination. Text changes, the link and the next button each become a
 * DescriptionEvent, and this code performs no navigation for the screen.
 */
fun NavGraphBuilder.rzdScreen(
    description: String,
    isVoluntaryRefundEnabled: Boolean,
    onTriggerEvent: (RefundEvent2) -> Unit,
) {
    composable(RefundRoute.RZD.route) {
        RefundRailway(
            description = description,
            isVoluntaryRefundEnabled = isVoluntaryRefundEnabled,
            onDescriptionChange = { onTriggerEvent(RefundEvent2.DescriptionEvent.OnDescriptionChanged(it)) },
            rzdLinkClick = { onTriggerEvent(RefundEvent2.DescriptionEvent.OnRzdLinkClick) },
            onNextButtonClick = { onTriggerEvent(RefundEvent2.DescriptionEvent.OnNextClick) },
        )
    }
}

fun NavGraphBuilder.noChangesFoundScreen(
    state: RefundNoChangesFoundState,
    taldeRex: UploaderUiState,
    brandId: Long?,
    appBrand: String,
    compelledRailwayRadioButtonClick: Boolean,
    isVoluntaryRefundEnabled: Boolean,
    navController: NavHostController,
    onUploaderTriggerEvent: (UploaderEvent) -> Unit,
    onTriggerEvent: (RefundEvent2) -> Unit,
) {
    composable(RefundRoute.NO_CHANGES_FOUND.route) {
        // The analytics screen type follows voluntaryRefundSelected: true gives
        // NO_CHANGES_FOUND_WITH_VOLUNTARY, and false gives NO_CHANGES_FOUND_SUPPORT; the close and
        // open callbacks below reuse this value.
        val screen = when (state.voluntaryRefundSelected) {
            true -> RefundScreen.NO_CHANGES_FOUND_WITH_VOLUNTARY
            else -> RefundScreen.NO_CHANGES_FOUND_SUPPORT
        }

        // Next first sends the analytics event for the current choice, then handlePaymentChoice
        // either sends a refund event or navigates to CancelSeats. Close sends ScreenRefreshed,
        // then the aliased cancel event when voluntaryRefundSelected is true or OnCloseButtonClick
        // when it is false.
        RefundChangesNotFound(
            state = state,
            taldeRex = taldeRex,
            isEnabled = isVoluntaryRefundEnabled,
            analyticsScreenType = screen,
            onUploaderTriggerEvent = onUploaderTriggerEvent,
            onVoluntaryClick = { onTriggerEvent(RefundEvent2.ConfirmationEvent.OnVoluntaryClick) },
            onSupportClick = { onTriggerEvent(RefundEvent2.ConfirmationEvent.OnSupportClick) },
            onNextClick = {
                dispatchCategoryEvent(state.voluntaryRefundSelected, onTriggerEvent)
                handlePaymentChoice(
                    compelledRailwayRadioButtonClick,
                    state.voluntaryRefundSelected,
                    navController,
                    onTriggerEvent,
                )
            },
            onCloseButtonClick = {
                onTriggerEvent(RefundEvent2.ScreenEvent.ScreenRefreshed(screen))
                dispatchScreenEvent(state.voluntaryRefundSelected, onTriggerEvent)
            },
            onRuleLinkClick = { onTriggerEvent(RefundEvent2.OnRuleLinkClick) },
            onRefundDocumentsLinkClick = { onTriggerEvent(RefundEvent2.ConfirmationEvent.OnRefundDocumentsLinkClick) },
            onConfirmationSwitchRowChanged = {
                onTriggerEvent(RefundEvent2.ConfirmationEvent.OnConfirmationSwitchRowChanged(it))
            },
            onOpenScreenEvent = { onTriggerEvent(RefundEvent2.ScreenEvent.ScreenResumed(screen)) },
            onCancelSeatsSwitchRowChanged = {
                onTriggerEvent(RefundEvent2.CancelSeatsEvent.OnCancelSeatsSwitchRowChangedEvent(it))
            },
            fee = brandId,
            ruleText = appBrand,
        )
    }
}

/**
 * With voluntary refunds enabled the flow always goes to TicketCount. Otherwise handleRefundType
 * decides, with compelledIsEnabled passed as its railway flag. Example: enabled false, type
 * COMPELLED and compelledIsEnabled false navigates to CancelSeats; with compelledIsEnabled true,
 * onVoluntarySelected runs instead.
 */
private fun NavHostController.handleRefundAction(
    isVoluntaryRefundEnabled: Boolean,
    compelledIsEnabled: Boolean,
    compelledRefundType: CancellationKind,
    onVoluntarySelected: () -> Unit,
) {
    when {
        isVoluntaryRefundEnabled -> navigateTo(RefundScreenEvent.SelectionEvent.TicketCount)
        else -> handleRefundType(compelledRefundType, compelledIsEnabled) { onVoluntarySelected() }
    }
}

/**
 * Exactly one event is sent: OnExpireErrorEvent when the flag is true, SendAutoRefundRequest when
 * it is false.
 */
private fun dispatchToggleEvent(
    compelledLinkToggled: Boolean,
    onTriggerEvent: (RefundEvent2) -> Unit,
) = when {
    compelledLinkToggled -> onTriggerEvent(RefundEvent2.OnExpireErrorEvent)
    else -> onTriggerEvent(RefundEvent2.SendAutoRefundRequest)
}

/**
 * Resolves the selection event through route and hands the result to navigate with default
 * options, so each call adds a new back-stack entry.
 */
private fun NavHostController.navigateTo(destination: RefundScreenEvent.SelectionEvent) {
    val startDestinationRoute = route(destination)
    this.navigate(startDestinationRoute)
}

/**
 * Sends the aliased cancel event when the flag is true and OnCloseButtonClick when it is false;
 * noChangesFoundScreen passes voluntaryRefundSelected as this flag.
 */
private fun dispatchScreenEvent(
    compelledLinkToggled: Boolean,
    onTriggerEvent: (RefundEvent2) -> Unit,
) = when {
    compelledLinkToggled -> onTriggerEvent(CancelClick)
    else -> onTriggerEvent(RefundEvent2.OnCloseButtonClick)
}

// Переход по типу отмены или возврата
private fun NavHostController.handleRefundType(
    type: CancellationKind,
    compelledRailwayToggled: Boolean,
    onVoluntarySelected: () -> Unit,
) {
    // COMPELLED splits on the railway flag: true runs onVoluntarySelected, and false navigates to
    // CancelSeats. VOLUNTARY always runs onVoluntarySelected, and any other kind does nothing
    // here.
    when (type) {
        CancellationKind.COMPELLED -> {
            when {
                compelledRailwayToggled -> onVoluntarySelected()
                else -> this.navigateTo(RefundScreenEvent.SelectionEvent.CancelSeats)
            }
        }

        CancellationKind.VOLUNTARY -> onVoluntarySelected()
        else -> {}
    }
}

/**
 * ALL defers to handleRefundType with isVoluntaryRefundEnabled as its railway flag, so a COMPELLED
 * category with voluntary refunds enabled runs onVoluntarySelected instead of navigating.
 * PARTIALLY always goes to CancelSeats whatever the category, and any other scope does nothing.
 */
private fun NavHostController.handleAllSegments(
    refundScope: RefundScope,
    selectedRefundCategory: CancellationKind,
    isVoluntaryRefundEnabled: Boolean,
    onVoluntarySelected: () -> Unit,
) {
    when (refundScope) {
        RefundScope.ALL -> {
            handleRefundType(
                selectedRefundCategory,
                isVoluntaryRefundEnabled,
            ) { onVoluntarySelected() }
        }
        RefundScope.PARTIALLY -> this.navigateTo(RefundScreenEvent.SelectionEvent.CancelSeats)
        else -> {}
    }
}

/**
 * With a voluntary refund selected, it only sends an event: OnExpireErrorEvent if the railway
 * radio flag is set and SendAutoRefundRequest otherwise. Without that selection it navigates to
 * CancelSeats and sends nothing. Example: selected true and flag false gives
 * SendAutoRefundRequest.
 */
private fun handlePaymentChoice(
    compelledRailwayRadioButtonClick: Boolean,
    isVoluntaryRefundSelected: Boolean,
    navController: NavHostController,
    onTriggerEvent: (RefundEvent2) -> Unit,
) = when {
    isVoluntaryRefundSelected -> when {
        compelledRailwayRadioButtonClick -> onTriggerEvent(RefundEvent2.OnExpireErrorEvent)
        else -> onTriggerEvent(RefundEvent2.SendAutoRefundRequest)
    }
    else -> navController.navigateTo(RefundScreenEvent.SelectionEvent.CancelSeats)
}

/**
 * A voluntary selection reports its screen as disappeared, while the support variant is reported
 * as paused. This runs before handlePaymentChoice, so the analytics event reaches the receiver
 * ahead of the action.
 */
private fun dispatchCategoryEvent(
    isVoluntaryRefundSelected: Boolean,
    onTriggerEvent: (RefundEvent2) -> Unit,
) = when {
    isVoluntaryRefundSelected -> onTriggerEvent(RefundEvent2.ScreenEvent.ScreenDisappeared(RefundScreen.NO_CHANGES_FOUND_WITH_VOLUNTARY))
    else -> onTriggerEvent(RefundEvent2.ScreenEvent.ScreenPaused(RefundScreen.NO_CHANGES_FOUND_SUPPORT))
}
