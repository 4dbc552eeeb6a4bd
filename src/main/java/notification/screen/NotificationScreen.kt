/*
 * Renders the onboarding notification step and turns its two buttons and the permission result
 * into onboarding events and host callbacks. Allow only sends events. Moving on and reporting
 * LOCATION as reached happen in the flow collector. "Not now" does both itself inside its click
 * handler.
 */
package notification.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.onboarding.R
import app.onboarding.components.ReasonsContent
import app.onboarding.model.ReasonType
import app.onboarding2.NotificationPermissionEvent
import app.onboarding2.OnPermissionNotNowPressed
import app.onboarding2.OnPermissionRequestPressed
import app.onboarding2.OnboardingEvent
import kotlinx.coroutines.flow.Flow
import notification2.NotificationType
import onboarding.OnboardingScreen
import onboarding.notification.model.NotificationUiState

/**
 * The onboarding's notification step. Allow asks the view model for the permission and moves on
 * once it answers; "not now" moves on at once. Both lead to the location step.
 */
@Composable
fun NotificationScreen(
    notificationUiState: NotificationUiState,
    onTriggerEvent: (OnboardingEvent) -> Unit,
    onClickNext: () -> Unit,
    onClickCancel: () -> Unit,
    notificationPermissionsResult: Flow<NotificationPermissionEvent?>,
) {
    // The effect is keyed on the flow object. Collection restarts only when a different flow is
    // passed, and it stops when this composable leaves the composition.
    LaunchedEffect(notificationPermissionsResult) {
        // Null and any other event are ignored. Each OnNotificationPermissionsResult emitted runs
        // the move again, so two results move on twice.
        notificationPermissionsResult.collect { event ->
            if (event == NotificationPermissionEvent.OnNotificationPermissionsResult) {
                // The host navigates first, then LOCATION is reported as reached. The not-now path
                // keeps the same order with onClickCancel.
                onClickNext()
                onTriggerEvent(OnboardingEvent.OnboardingOutcome.ScreenReached(NotificationType.LOCATION))
            }
        }
    }
    // onRequestClick neither navigates nor reports LOCATION. It depends on the collector above for
    // that.
    ReasonsContent(
        titleRes = R.string.onboarding_notification_title,
        descriptionRes = R.string.onboarding_notification_description,
        reasonType = ReasonType.Custom,
        onRequestClick = {
            onTriggerEvent(OnPermissionRequestPressed)
            onTriggerEvent(OnboardingEvent.ScreenEvent.ScreenExited(OnboardingScreen.NOTIFICATION))
        },
        onNotNowClick = {
            onTriggerEvent(OnPermissionNotNowPressed)
            onTriggerEvent(OnboardingEvent.ScreenEvent.ScreenEntered(OnboardingScreen.NOTIFICATION))
            onClickCancel()
            onTriggerEvent(OnboardingEvent.OnboardingOutcome.ScreenReached(NotificationType.LOCATION))
        },
        iconRes = notificationUiState.icon,
        actionTextRes = R.string.onboarding_notification_action,
    )
}
