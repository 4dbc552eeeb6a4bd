/*
 * Shows the location reasons screen and asks for coarse and fine location together in one system
 * request. Tapping request launches the dialog and reports a screen-exited event. The result
 * callback then reports the raw grant flags, moves forward or down the not-now path, and reports
 * the authorize outcome. Tapping not now skips the request entirely and reports the reject
 * outcome.
 */
package app.onboarding.location

import androidx.compose.runtime.Composable
import app.onboarding.components.ReasonsContent
import app.onboarding.res.Icons
import app.onboarding.res.Texts
import app.onboarding.model.ReasonType
import onboarding.OnboardingScreen.LOCATION
import notification2.NotificationType.AUTHORIZE
import notification2.NotificationType.LOCATION_REJECT
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnboardingEvent.ScreenEvent
import app.onboarding2.OnboardingEvent.OnboardingOutcome.ScreenReached
import app.onboarding2.RequestPermission
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState

@Composable
@ExperimentalPermissionsApi
public fun LocationScreen(
    onNextClick: () -> Unit,
    onNotNowClick: () -> Unit,
    onTriggerEvent: (OnboardingEvent) -> Unit,
) {
    val permissions = listOf(
        ACCESS_COARSE_LOCATION,
        ACCESS_FINE_LOCATION
    )

    // Either permission is enough to continue: {coarse=true, fine=false} leads to onNextClick. A
    // missing key counts as denied, because only an exact true passes the check.
    val onPermissionsResult: (Map<String, Boolean>) -> Unit = { permissionsResult: Map<String, Boolean> ->

        onTriggerEvent(RequestPermission(permissionsResult.values))

        val isCoarseLocationGranted = permissionsResult[ACCESS_COARSE_LOCATION] == true
        val isFineLocationGranted = permissionsResult[ACCESS_FINE_LOCATION] == true

        if (isCoarseLocationGranted || isFineLocationGranted) {
            onNextClick()
        } else {
            onNotNowClick()
        }

        onTriggerEvent(ScreenReached(AUTHORIZE))
    }

    // onPermissionsResult runs only once launchMultiplePermissionRequest on this state gets an
    // answer back.
    val multiplePermissions: MultiplePermissionsState =
        rememberMultiplePermissionsState(
            permissions,
            onPermissionsResult
        )

    // The exited event is sent right after launching, before the user answers the dialog.
    ReasonsContent(
        iconRes = Icons.location,
        titleRes = Texts.locationTitle,
        descriptionRes = Texts.locationMessage,
        reasonType = ReasonType.Default,
        onRequestClick = {
            multiplePermissions.launchMultiplePermissionRequest()
            onTriggerEvent(ScreenEvent.ScreenExited(LOCATION))
        },
        onNotNowClick = {
            onTriggerEvent(ScreenEvent.ScreenEntered(LOCATION))
            onNotNowClick()
            onTriggerEvent(ScreenReached(LOCATION_REJECT))
        }
    )
}

private const val ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION"

private const val ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION"
