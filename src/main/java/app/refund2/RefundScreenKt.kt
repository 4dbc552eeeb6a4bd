/*
 * Renders a multi-step refund screen in Compose: a scaffold with a header above one elevated card
 * whose content depends on the current screen state, either a navigation host for the selection
 * steps, a loading view or a result view. One-off effects from refundEffect drive navigation when
 * a calculation result arrives, while user actions go back up as RefundEvent2 values through
 * onTriggerEvent. The header's back button either pops the nested back stack or closes the screen
 * on a first-step route. A reason bottom sheet is shown or hidden by local saveable state. Private
 * extensions on RefundScreenEvent map each result case to the event its buttons send.
 */
package app.refund2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.designsystem.AppThemeAccess
import app.refund2.RefundScreenEvent.SelectionEvent as CardDestination
import app.refund2.RefundScreenEvent.LoadingEvent as LoadingState
import app.refund2.RefundScreenEvent.ResultEvent as ResultState
import refund.ui.components.RefundHeader
import refund.ui.components.RefundLoading
import refund.ui.components.RefundResult
import refund.navigation.RefundNavHost
import refund.navigation.RefundRoute
import refund.navigation.route
import refund.ui.RefundReasonBottomSheet
import app.theme.Spacing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import uploader2.UploaderEvent

@Composable
fun RefundScreen(state: RefundUiState,
                 onUploaderTriggerEvent: (UploaderEvent) -> Unit,
                 onTriggerEvent: (RefundEvent2) -> Unit,
                 refundEffect: Flow<RefundEvent>) {

    // One controller is shared by the effect collector, the header back click and RefundNavHost,
    // so all three act on the same back stack.
    val navController = rememberNavController()
    // Read as state so the back click sees the route that is current at the moment of the click,
    // not at composition.
    val backStackEntry = navController.currentBackStackEntryAsState()

    val lifecycleOwner = LocalLifecycleOwner.current

    // The collector runs in the effect's scope, so it stops when this composable leaves the
    // composition. flowWithLifecycle pauses collection while the lifecycle is below STARTED.
    LaunchedEffect(Unit) {
        launch {
            // The lifecycle owner is captured when the effect starts, and collection resumes each
            // time that lifecycle returns to STARTED.
            refundEffect.flowWithLifecycle(lifecycleOwner.lifecycle)
                .collect { event ->
                    when (event) {
                        is RefundEvent.OnCalculationResult -> {
                            // Each calculation result pushes a destination built from the event's
                            // screenState; no navigation options are passed, so each call adds a
                            // new entry on top.
                            navController.navigate(route(event.screenState))
                        }
                    }
               }
        }
    }

    // The back arrow shows only while the state is neither loading nor result, as isActiveStatus
    // decides.
    Scaffold(
        topBar = {
            RefundHeader(
                showBack = state.screenState.isActiveStatus,
                onBackClick = {
                    backStackEntry.value?.destination?.route.routeOrPopBack(navController) {
                        onTriggerEvent(RefundEvent2.OnCloseButtonClick)
                    }
                }
            )
        },
        containerColor = AppThemeAccess.colors.background,
    ) { innerPadding ->

        var expanded by rememberSaveable { mutableStateOf(false) }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {

            Spacer(modifier = Modifier.height(Spacing.blockSpacer))

            // Top padding comes from the scaffold's inner padding so the card starts below the
            // header bar.
            ElevatedCard(
                colors = CardDefaults.elevatedCardColors(containerColor = AppThemeAccess.colors.surface),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = Spacing.space4),
                modifier = Modifier
                    .padding(
                        start = Spacing.horizontalPadding,
                        end = Spacing.horizontalPadding,
                        top = innerPadding.calculateTopPadding(),
                        bottom = Spacing.sectionSpacer
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // CardDestination, LoadingState and ResultState are import aliases for
                // RefundScreenEvent subtypes; any other state leaves the card empty.
                when (state.screenState) {
                    is CardDestination -> {
                        RefundNavHost(
                            state = state,
                            navController = navController,
                            onTriggerEvent = onTriggerEvent,
                            onUploaderTriggerEvent = onUploaderTriggerEvent,
                            onReasonClick = {
                                expanded = true
                            }
                        )
                    }
                    is LoadingState -> {
                        // An enabled handler with an empty body consumes system back presses, so
                        // back does nothing while loading.
                        BackHandler(enabled = true){}
                        RefundLoading(state = state.loadingState)
                    }
                    is ResultState -> {
                        // When resultState is null the card stays empty and back is not blocked,
                        // because the handler sits inside this let.
                        state.resultState?.let { resultState ->
                            BackHandler(enabled = true){}
                            RefundResult(
                                state = resultState,
                                isLoading = state.isButtonsDisabled,
                                onSubmitClick = { state.screenState.onPaymentStatusChanged(onTriggerEvent) },
                                onCancelClick = { state.screenState.onStatusSelected(onTriggerEvent) }
                            )
                        }
                    }
                    else -> {}
                }
            }

        }

        // Both a dismiss and a pick reset expanded to false, and a pick first sends OnReasonClick
        // with the chosen item.
        if (expanded) {
            RefundReasonBottomSheet(
                reasons = state.categoryState.refundReasons,
                onDismissRequest = {
                    expanded = false
                },
                onItemClick = {
                    onTriggerEvent(RefundEvent2.ReasonEvent.OnReasonClick(it))
                    expanded = false
                }
            )
        }

    }

}

// On the first step of the flow the back action closes the screen, elsewhere it pops the back stack.
private fun String?.routeOrPopBack(
    navController: NavController,
    onBack: () -> Unit
) {
    // For example, on the CATEGORY or RZD route onBack runs and the caller sends
    // OnCloseButtonClick; on any other route, null included, the nested stack is popped.
    when {
        this == RefundRoute.CATEGORY.route ||
        this == RefundRoute.RZD.route -> onBack()
        else -> navController.popBackStack()
    }
}

/**
 * Maps the cancel button: UnexpectedError opens chat through OnChatClick, and every other state
 * sends OnCloseButtonClick.
 */
private fun RefundScreenEvent.onStatusSelected(
    onTriggerEvent: (RefundEvent2) -> Unit
) = when (this) {
    ResultState.UnexpectedError -> {
        onTriggerEvent(RefundEvent2.FooterEvent.OnChatClick)
    }
    else -> {
        onTriggerEvent(RefundEvent2.OnCloseButtonClick)
    }
}

/**
 * Maps the submit button: AutoRefundExpireError requests CheckRefundData, UnexpectedError sends
 * OnRetryClick, and any other state sends OnSubmitClick.
 */
private fun RefundScreenEvent.onPaymentStatusChanged(
    onTriggerEvent: (RefundEvent2) -> Unit
) = when (this) {
    ResultState.AutoRefundExpireError -> {
       onTriggerEvent.invoke(RefundEvent2.CheckRefundData)
    }
    ResultState.UnexpectedError ->{
        onTriggerEvent.invoke(RefundEvent2.FooterEvent.OnRetryClick)
    }
    else -> {
        onTriggerEvent(RefundEvent2.FooterEvent.OnSubmitClick)
    }
}

/**
 * Only states that are neither loading nor result count as active, so the header offers back
 * navigation only during the selection steps.
 */
private val RefundScreenEvent.isActiveStatus: Boolean
    get() = this !is LoadingState && this !is ResultState
