/*
 * Draws the authorize step of onboarding as a Scaffold: a scrollable, vertically centred title
 * with plain permission reasons, above a bottom bar holding two buttons and a spacer. The screen
 * keeps no state. Each button reports only through onTriggerEvent, sending three events in a fixed
 * order, so the caller's handler decides what logging in or skipping does.
 */
package onboarding.authorize

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Scaffold
import app.designsystem.AppTheme
import app.theme.Spacing
import app.onboarding.R
import app.onboarding.components.BottomButtonsContent
import app.onboarding.components.TitleAndReasonsOfPermission
import app.onboarding.model.ReasonType
import onboarding.OnboardingScreen
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnLoginPressed
import app.onboarding2.OnNotNowPressed

@Composable
fun AuthorizeScreen(
    modifier: Modifier = Modifier,
    onTriggerEvent: (OnboardingEvent) -> Unit,
) {
    // The same modifier is applied to both the bottom bar Column and the content Column, so
    // anything a caller passes, such as padding, lands on each of them.
    Scaffold(
        bottomBar = {
            Column(
                modifier = modifier
                    .background(AppTheme.colors.backgroundTopAppBars),
            ) {
                // Both handlers first send PassedOnboarding, then the button's own event, then a
                // screen event for AUTHORIZE, so a handler sees the outcome before the press.
                BottomButtonsContent(
                    R.string.onboarding_authorize_buttons_title,
                    onBottomClick = {
                        onTriggerEvent(
                            OnboardingEvent.OnboardingOutcome.PassedOnboarding
                        )
                        onTriggerEvent(OnLoginPressed)
                        onTriggerEvent(OnboardingEvent.ScreenEvent.ScreenExited(
                            screen = OnboardingScreen.AUTHORIZE
                        ))
                    },
                    onNotNowClick = {
                        onTriggerEvent(
                            OnboardingEvent.OnboardingOutcome.PassedOnboarding
                        )
                        onTriggerEvent(OnNotNowPressed)
                        onTriggerEvent(OnboardingEvent.ScreenEvent.ScreenEntered(
                            screen = OnboardingScreen.AUTHORIZE
                        ))
                    },
                )
                // Keeps a contentPadding gap between the buttons and the bottom edge.
                Spacer(modifier = Modifier.height(Spacing.contentPadding))
            }
        },
    ) { innerPadding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(bottom = innerPadding.calculateBottomPadding())
                .background(AppTheme.colors.backgroundTopAppBars)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
        ) {
            // Only the title resource and the Plain reason type are set on this shared component.
            TitleAndReasonsOfPermission(
                titleRes = R.string.onboarding_authorize_title,
                reasonType = ReasonType.Plain,
            )
        }
    }
}
