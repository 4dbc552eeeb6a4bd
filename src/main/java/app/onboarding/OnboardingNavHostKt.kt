/*
 * Builds the onboarding navigation graph in Compose. One remembered nav controller is shared by
 * every step so the screens can move between routes, and every screen that takes onTriggerEvent
 * reports user actions through that single callback. The three information steps share one
 * InformationUiState, while the notification screen also receives the permission result flow. The
 * first screen shown is chosen from a NotificationType by getStartRoute.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.onboarding2.NotificationPermissionEvent
import app.onboarding2.OnboardingEvent
import kotlinx.coroutines.flow.Flow
import notification2.NotificationType
import onboarding.information.state.InformationUiState
import onboarding.notification.model.NotificationUiState
import selection.LocationRejectUiState
import onboarding.navigation.authorizeScreen
import onboarding.navigation.informationStep1Screen
import onboarding.navigation.informationStep2Screen
import onboarding.navigation.informationStep3Screen
import onboarding.navigation.locationRejectScreen
import onboarding.navigation.locationScreen
import onboarding.navigation.notificationScreen

@Composable
fun OnboardingNavHost(
    informationUiState: InformationUiState,
    notificationUiState: NotificationUiState,
    locationRejectUiState: LocationRejectUiState,
    onTriggerEvent: (OnboardingEvent) -> Unit,
    startDestination: NotificationType,
    notificationPermissionsResult: Flow<NotificationPermissionEvent?>,
) {
    // rememberNavController keeps the same controller across recompositions, so the back stack is
    // not reset each time the state arguments change.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = getStartRoute(startDestination),
    ) {
        // The screens registered here must include every route getStartRoute can return, because
        // NavHost needs its start destination to exist in the graph.
        informationStep1Screen(
            informationUiState = informationUiState,
            navController = navController,
            onTriggerEvent = onTriggerEvent,
        )
        informationStep2Screen(
            informationUiState = informationUiState,
            navController = navController,
            onTriggerEvent = onTriggerEvent,
        )
        informationStep3Screen(
            informationUiState = informationUiState,
            navController = navController,
            onTriggerEvent = onTriggerEvent,
        )
        notificationScreen(
            notificationUiState = notificationUiState,
            onTriggerEvent = onTriggerEvent,
            navController = navController,
            notificationPermissionsResult = notificationPermissionsResult,
        )
        locationScreen(
            onTriggerEvent = onTriggerEvent,
            navController = navController,
        )
        locationRejectScreen(
            locationRejectUiState = locationRejectUiState,
            navController = navController,
            onTriggerEvent = onTriggerEvent,
        )
        authorizeScreen(
            onTriggerEvent = onTriggerEvent,
        )
    }
}

/**
 * Maps the requested start step to a route string, and any NotificationType not listed falls back
 * to the authorize route. For example, LOCATION_REJECT starts at "location-reject".
 */
private fun getStartRoute(startDestination: NotificationType): String {
    return when (startDestination) {
        NotificationType.INFORMATION -> OnboardingRoute.INFORMATION_STEP_1.route
        NotificationType.NOTIFICATION -> OnboardingRoute.NOTIFICATION.route
        NotificationType.LOCATION -> OnboardingRoute.LOCATION.route
        NotificationType.LOCATION_REJECT -> OnboardingRoute.LOCATION_REJECT.route
        else -> OnboardingRoute.AUTHORIZE.route
    }
}
