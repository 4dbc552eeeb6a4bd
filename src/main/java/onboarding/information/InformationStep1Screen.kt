/*
 * Renders the first onboarding information page through the shared InformationContent and picks a
 * title by brand. Its buttons send onboarding events around the caller's navigation callbacks.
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
import ru.zenvinex.core.main.model.AppBrand
import notification2.NotificationType

@Composable
fun InformationStep1Screen(
    informationUiState: InformationUiState,
    onNextClick: () -> Unit,
    onSkipClick: () -> Unit,
    modifier: Modifier = Modifier,
    onTriggerEvent: (OnboardingEvent) -> Unit,
) {
    // A when used as an expression must be exhaustive, and this one has no else branch, so every
    // AppBrand value needs a case here for the code to compile.
    val title = when (informationUiState.brand) {
        AppBrand.ZENVINEX -> InformationTitles.step1TitleFirstBrand
        AppBrand.KUPICOM -> InformationTitles.step1TitleSecondBrand
    }
    // Next reports the move from START to SMART before calling onNextClick. Skip reports START as
    // entered, runs onSkipClick, and then reports the outcome as reached with the NOTIFICATION
    // type. Only this step passes highlighted as true.
    InformationContent(
        informationUiState = informationUiState,
        titleRes = title,
        imageRes = InformationIcons.step1Image,
        descriptionRes = InformationIcons.step1Description,
        onNextClick = {
            onTriggerEvent(
                OnboardingEvent.ScreenEvent.ScreenNavigated(
                    from = OnboardingScreen.START,
                    to = OnboardingScreen.SMART
                )
            )
            onNextClick()
        },
        onSkipClick = {
            onTriggerEvent(OnboardingEvent.ScreenEvent.ScreenEntered(OnboardingScreen.START))
            onSkipClick()
            onTriggerEvent(OnboardingEvent.OnboardingOutcome.ScreenReached(notificationType = NotificationType.NOTIFICATION))
        },
        modifier = modifier,
        highlighted = true
    )
}
