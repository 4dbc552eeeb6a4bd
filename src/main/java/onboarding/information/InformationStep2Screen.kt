/*
 * Renders the second onboarding information page through the shared InformationContent, using
 * fixed step-2 resources for the title, image and description.
 */
package onboarding.information

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding.components2.InformationContent
import onboarding.OnboardingScreen
import app.onboarding2.OnboardingEvent
import onboarding.information.state.InformationUiState
import onboarding.ui.resources.InformationIcons
import onboarding.ui.resources.InformationTitles
import notification2.NotificationType

/**
 * Next reports navigation from SMART to BONUS before calling onNextClick. Skip reports SMART as
 * entered, runs onSkipClick, and then reports the outcome as reached with the NOTIFICATION type,
 * so the events wrap the callback in that order.
 */
@Composable
fun InformationStep2Screen(
    informationUiState: InformationUiState,
    onNextClick: () -> Unit,
    onSkipClick: () -> Unit,
    modifier: Modifier = Modifier,
    onTriggerEvent: (OnboardingEvent) -> Unit,
) = InformationContent(
    informationUiState = informationUiState,
    titleRes = InformationTitles.step2Title,
    imageRes = InformationIcons.step2Image,
    descriptionRes = InformationIcons.step2Description,
    onNextClick = {
        onTriggerEvent(
            OnboardingEvent.ScreenEvent.ScreenNavigated(
                from = OnboardingScreen.SMART,
                to = OnboardingScreen.BONUS
            )
        )
        onNextClick()
    },
    onSkipClick = {
        onTriggerEvent(OnboardingEvent.ScreenEvent.ScreenEntered(OnboardingScreen.SMART))
        onSkipClick()
        onTriggerEvent(OnboardingEvent.OnboardingOutcome.ScreenReached(notificationType = NotificationType.NOTIFICATION))
    },
    modifier = modifier
)
