/*
 * Renders the third onboarding information page through the shared InformationContent. It offers
 * no skip action, and its next button both reports navigation and reports the onboarding outcome.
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
 * Unlike the other steps, this one takes no onSkipClick and puts informationUiState last, so a
 * positional call written for those steps does not fit here.
 */
@Composable
fun InformationStep3Screen(
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
    onTriggerEvent: (OnboardingEvent) -> Unit,
    informationUiState: InformationUiState,
) {
    // Next reports BONUS to NOTIFICATION, calls onNextClick, and then reports the outcome as
    // reached. onSkipClick is passed as null, so InformationContent gets no skip handler.
    InformationContent(
        informationUiState = informationUiState,
        titleRes = InformationTitles.step3Title,
        imageRes = InformationIcons.step3Image,
        descriptionRes = InformationIcons.step3Description,
        onNextClick = {
            onTriggerEvent(
                OnboardingEvent.ScreenEvent.ScreenNavigated(
                    from = OnboardingScreen.BONUS,
                    to = OnboardingScreen.NOTIFICATION
                )
            )
            onNextClick()
            onTriggerEvent(OnboardingEvent.OnboardingOutcome.ScreenReached(notificationType = NotificationType.NOTIFICATION))
        },
        onSkipClick = null,
        modifier = modifier
    )
}
