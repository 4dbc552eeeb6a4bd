package onboarding.navigation

import app.onboarding.OnboardingRoute
import app.onboarding.location.LocationScreen
import app.onboarding2.NotificationPermissionEvent
import app.onboarding2.OnboardingEvent
import c6.u_2
import c6.w_2
import d6.b
import e.a
import mj.f_2
import onboarding.authorize.AuthorizeScreen
import onboarding.information.InformationStep1Screen
import onboarding.information.InformationStep2Screen
import onboarding.information.InformationStep3Screen
import onboarding.information.model.InformationUiState
import onboarding.ui.locationreject2.LocationRejectScreen
import onboarding.locationreject.model.LocationRejectUiState
import notification.screen.NotificationScreen
import onboarding.notification.model.NotificationUiState

/**
 * Next targets step 2, while cancel targets NOTIFICATION, so cancelling skips the remaining
 * information steps instead of stepping back.
 */
fun u_2.informationStep1Screen(
    informationUiState: InformationUiState,
    navController: w_2,
    onTriggerEvent: (OnboardingEvent) -> Unit
) {
    b(
        route = OnboardingRoute.INFORMATION_STEP_1.route
    ) {

        // Swallows the system back press on this screen
        a(true) {}

        InformationStep1Screen(
            informationUiState = informationUiState,
            onClickNext = {
                navController.navigate(OnboardingRoute.INFORMATION_STEP_2.route)
            },
            onClickCancel = {
                navController.navigate(OnboardingRoute.NOTIFICATION.route)
            },
            onTriggerEvent = onTriggerEvent
        )
    }
}

/**
 * Same shape as step 1: next targets step 3, and cancel jumps straight to NOTIFICATION.
 */
fun u_2.informationStep2Screen(
    informationUiState: InformationUiState,
    navController: w_2,
    onTriggerEvent: (OnboardingEvent) -> Unit
) {
    b(
        route = OnboardingRoute.INFORMATION_STEP_2.route
    ) {

        // Swallows the system back press on this screen
        a(true) {}

        InformationStep2Screen(
            informationUiState = informationUiState,
            onClickNext = {
                navController.navigate(OnboardingRoute.INFORMATION_STEP_3.route)
            },
            onClickCancel = {
                navController.navigate(OnboardingRoute.NOTIFICATION.route)
            },
            onTriggerEvent = onTriggerEvent
        )
    }
}

fun u_2.informationStep3Screen(
    informationUiState: InformationUiState,
    navController: w_2,
    onTriggerEvent: (OnboardingEvent) -> Unit
) {
    b(
        route = OnboardingRoute.INFORMATION_STEP_3.route
    ) {

        // Swallows the system back press on this screen
        a(true) {}

        // The last step has no cancel callback; its only route is NOTIFICATION, the same place the
        // earlier cancels lead.
        InformationStep3Screen(
            onClickNext = {
                navController.navigate(OnboardingRoute.NOTIFICATION.route)
            },
            onTriggerEvent = onTriggerEvent,
            informationUiState = informationUiState
        )
    }
}

/**
 * Takes no navController, so nothing here picks a next route; any exit from this screen has to
 * come through onTriggerEvent.
 */
fun u_2.authorizeScreen(
    onTriggerEvent: (OnboardingEvent) -> Unit
) {
    b(
        route = OnboardingRoute.AUTHORIZE.route
    ) {

        // Swallows the system back press on this screen
        a(true) {}

        AuthorizeScreen(
            onTriggerEvent = onTriggerEvent
        )
    }
}

fun u_2.locationScreen(
    onTriggerEvent: (OnboardingEvent) -> Unit,
    navController: w_2,
) {
    b(
        route = OnboardingRoute.LOCATION.route
    ) {

        // Swallows the system back press on this screen
        a(true) {}

        // Cancel detours through LOCATION_REJECT, which itself only leads on to AUTHORIZE, so both
        // paths end at the same route.
        LocationScreen(
            onClickNext = {
                navController.navigate(OnboardingRoute.AUTHORIZE.route)
            },
            onClickCancel = {
                navController.navigate(OnboardingRoute.LOCATION_REJECT.route)
            },
            onTriggerEvent = onTriggerEvent
        )
    }
}

fun u_2.locationRejectScreen(
    locationRejectUiState: LocationRejectUiState,
    navController: w_2,
    onTriggerEvent: (OnboardingEvent) -> Unit,
) {
    b(
        route = OnboardingRoute.LOCATION_REJECT.route
    ) {

        // Swallows the system back press on this screen
        a(true) {}

        // Only a forward route to AUTHORIZE is given, and the back press is swallowed, so no
        // callback here leads back to LOCATION.
        LocationRejectScreen(
            onTriggerEvent = onTriggerEvent,
            onClickNext = {
                navController.navigate(OnboardingRoute.AUTHORIZE.route)
            },
            locationRejectUiState = locationRejectUiState
        )
    }
}

fun u_2.notificationScreen(
    notificationUiState: NotificationUiState,
    onTriggerEvent: (OnboardingEvent) -> Unit,
    navController: w_2,
    notificationPermissionsResult: f_2<NotificationPermissionEvent>
) {
    b(
        route = OnboardingRoute.NOTIFICATION.route
    ) {

        // Swallows the system back press on this screen
        a(true) {}

        // Next and cancel both hand over the LOCATION route, so the choice made here does not
        // change the following route; only onTriggerEvent and notificationPermissionsResult can
        // carry a difference.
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
