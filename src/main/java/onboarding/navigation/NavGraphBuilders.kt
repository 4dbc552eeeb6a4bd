/*
 * Registers the onboarding screens as destinations of a Compose navigation graph, one extension
 * function per route, and wires each screen's buttons to the next route. The forward path runs
 * through information steps 1, 2 and 3, then notification, then location. From location it goes to
 * authorize either directly or through location reject; skipping from step 1 or 2 jumps straight
 * to notification. Every destination blocks the system back press, so these callbacks are the only
 * way to move between screens. The shared onTriggerEvent callback is passed down unchanged, so
 * each screen can send onboarding events to the caller.
 */
package onboarding.navigation

import androidx.activity.compose.BackHandler
import androidx.navigation.compose.composable
import app.onboarding.OnboardingRoute
import app.onboarding.location.LocationScreen
import app.onboarding2.NotificationPermissionEvent
import app.onboarding2.OnboardingEvent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.Flow
import onboarding.authorize.AuthorizeScreen
import onboarding.information.InformationStep1Screen
import onboarding.information.InformationStep2Screen
import onboarding.information.InformationStep3Screen
import onboarding.information.state.InformationUiState
import onboarding.ui.locationreject2.LocationRejectScreen
import selection.LocationRejectUiState
import notification.screen.NotificationScreen
import onboarding.notification.model.NotificationUiState

/**
 * The screen receives the state instance captured when this builder ran, not one read from the
 * back stack entry.
 */
fun NavGraphBuilder.informationStep1Screen(
    informationUiState: InformationUiState,
    navController: NavHostController,
    onTriggerEvent: (OnboardingEvent) -> Unit
) {
    composable(
        route = OnboardingRoute.INFORMATION_STEP_1.route
    ) {

        // Swallows the system back press on this screen
        BackHandler(true) {}

        // Next advances one step, while skip bypasses steps 2 and 3. Each navigate call pushes a
        // new back stack entry, and nothing here pops the earlier ones.
        InformationStep1Screen(
            informationUiState = informationUiState,
            onNextClick = {
                navController.navigate(OnboardingRoute.INFORMATION_STEP_2.route)
            },
            onSkipClick = {
                navController.navigate(OnboardingRoute.NOTIFICATION.route)
            },
            onTriggerEvent = onTriggerEvent
        )
    }
}

/**
 * Follows the same pattern as step 1, one step further along: next goes to step 3, and skip goes
 * to notification.
 */
fun NavGraphBuilder.informationStep2Screen(
    informationUiState: InformationUiState,
    navController: NavHostController,
    onTriggerEvent: (OnboardingEvent) -> Unit
) {
    composable(
        route = OnboardingRoute.INFORMATION_STEP_2.route
    ) {

        // Swallows the system back press on this screen
        BackHandler(true) {}

        InformationStep2Screen(
            informationUiState = informationUiState,
            onNextClick = {
                navController.navigate(OnboardingRoute.INFORMATION_STEP_3.route)
            },
            onSkipClick = {
                navController.navigate(OnboardingRoute.NOTIFICATION.route)
            },
            onTriggerEvent = onTriggerEvent
        )
    }
}

fun NavGraphBuilder.informationStep3Screen(
    informationUiState: InformationUiState,
    navController: NavHostController,
    onTriggerEvent: (OnboardingEvent) -> Unit
) {
    composable(
        route = OnboardingRoute.INFORMATION_STEP_3.route
    ) {

        // Swallows the system back press on this screen
        BackHandler(true) {}

        // The last information step has no skip callback; next lands on notification, the same
        // destination the earlier skips use.
        InformationStep3Screen(
            onNextClick = {
                navController.navigate(OnboardingRoute.NOTIFICATION.route)
            },
            onTriggerEvent = onTriggerEvent,
            informationUiState = informationUiState
        )
    }
}

/**
 * Takes no NavHostController, so this builder wires no route out of authorize; the screen only
 * gets the event callback.
 */
fun NavGraphBuilder.authorizeScreen(
    onTriggerEvent: (OnboardingEvent) -> Unit
) {
    composable(
        route = OnboardingRoute.AUTHORIZE.route
    ) {

        // Swallows the system back press on this screen
        BackHandler(true) {}

        AuthorizeScreen(
            onTriggerEvent = onTriggerEvent
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class)
fun NavGraphBuilder.locationScreen(
    onTriggerEvent: (OnboardingEvent) -> Unit,
    navController: NavHostController,
) {
    composable(
        route = OnboardingRoute.LOCATION.route
    ) {

        // Swallows the system back press on this screen
        BackHandler(true) {}

        // Both answers end at authorize: next goes there directly, while not now first shows the
        // location reject screen.
        LocationScreen(
            onNextClick = {
                navController.navigate(OnboardingRoute.AUTHORIZE.route)
            },
            onNotNowClick = {
                navController.navigate(OnboardingRoute.LOCATION_REJECT.route)
            },
            onTriggerEvent = onTriggerEvent
        )
    }
}

fun NavGraphBuilder.locationRejectScreen(
    locationRejectUiState: LocationRejectUiState,
    navController: NavHostController,
    onTriggerEvent: (OnboardingEvent) -> Unit,
) {
    composable(
        route = OnboardingRoute.LOCATION_REJECT.route
    ) {

        // Swallows the system back press on this screen
        BackHandler(true) {}

        // Next also leads to authorize, so declining location adds exactly one extra screen to the
        // flow.
        LocationRejectScreen(
            onTriggerEvent = onTriggerEvent,
            onNextClick = {
                navController.navigate(OnboardingRoute.AUTHORIZE.route)
            },
            locationRejectUiState = locationRejectUiState
        )
    }
}

fun NavGraphBuilder.notificationScreen(
    notificationUiState: NotificationUiState,
    onTriggerEvent: (OnboardingEvent) -> Unit,
    navController: NavHostController,
    notificationPermissionsResult: Flow<NotificationPermissionEvent?>
) {
    composable(
        route = OnboardingRoute.NOTIFICATION.route
    ) {

        // Swallows the system back press on this screen
        BackHandler(true) {}

        // Next and cancel both navigate to location, so onboarding continues the same way whether
        // or not notifications are accepted. The permission result flow is handed to the screen to
        // observe.
        NotificationScreen(
            notificationUiState = notificationUiState,
            onTriggerEvent = onTriggerEvent,
            onClickNext = {
                navController.navigate(OnboardingRoute.LOCATION.route)
            },
            onClickCancel = {
                navController.navigate(OnboardingRoute.LOCATION.route)
            },
            notificationPermissionsResult = notificationPermissionsResult
        )
    }
}
