package onboarding.ui.locationreject2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.designsystem.AppTheme
import app.designsystem.button.ButtonDefaultPrimaryMedium
import onboarding.OnboardingScreen
import app.onboarding2.ItemSelected
import app.onboarding2.OnboardingEvent
import app.theme.Spacing
import notification2.NotificationType
import onboarding.R
import selection.LocationRejectUiState

/** Screen shown when the user rejects location permission. Shows the items of the UI state and a button to continue.
 * @param onTriggerEvent Callback for onboarding events
 * @param onNextClick Callback to navigate away once the user confirms
 * @param locationRejectUiState Current UI state containing displayable location permission items
 * @param modifier Modifier for the bottom bar and the content, default [Modifier]
 */
@Composable
fun LocationRejectScreen(
    onTriggerEvent: (event: OnboardingEvent) -> Unit,
    onNextClick: () -> Unit,
    locationRejectUiState: LocationRejectUiState,
    modifier: Modifier = Modifier,
) {
    // The button sits in the Scaffold bottomBar so it stays pinned while the content scrolls. The
    // content is padded by the bar's bottom inset so its last items are not hidden behind the
    // button.
    Scaffold(
        bottomBar = {
            Column(
                modifier = modifier
                    .background(AppTheme.colors.background)
            ) {
                // Gap between the content area and the button.
                Spacer(
                    modifier = Modifier
                        .height(Spacing.sectionSpacing)
                )
                // The onClick order is navigation first, then ScreenExited for LOCATION_REJECT,
                // then ScreenReached for AUTHORIZE. Event handlers therefore see the exit before
                // the next screen is reported.
                ButtonDefaultPrimaryMedium(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.horizontalInset),
                    onClick = {
                        onNextClick()
                        onTriggerEvent(
                            OnboardingEvent.ScreenEvent.ScreenExited(OnboardingScreen.LOCATION_REJECT)
                        )
                        onTriggerEvent(
                            OnboardingEvent.OnboardingOutcome.ScreenReached(NotificationType.AUTHORIZE)
                        )
                    },
                    text = AnnotatedString(stringResource(R.string.location_reject_button)),
                )
                // Bottom space equal to the screen padding keeps the button off the lower edge.
                Spacer(
                    modifier = Modifier
                        .height(Spacing.horizontalInset),
                )
            }
        }
    ) { scaffoldPaddings ->
        LocationRejectContent(
            onItemClick = { item ->
                onTriggerEvent(ItemSelected(item))
            },
            modifier = modifier
                .background(AppTheme.colors.background)
                .padding(bottom = scaffoldPaddings.calculateBottomPadding()),
            locationRejectUiState = locationRejectUiState
        )
    }
}
