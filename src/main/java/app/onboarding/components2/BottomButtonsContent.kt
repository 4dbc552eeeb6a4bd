/*
 * Lays out the onboarding footer actions in a centred row padded by the content padding: an
 * optional text-style back button followed by a primary next button, both labelled from onboarding
 * string resources. Whether a back handler is supplied decides both whether the back button and
 * its trailing spacer appear and how wide the next button is.
 */
package app.onboarding.components2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.designsystem.button.ButtonDefaultPrimaryMedium as PrimaryMediumButton
import app.designsystem.button.ButtonDefaultTextMedium as TextMediumButton
import app.theme.Spacing
import onboarding.OnboardingStrings

/**
 * The caller's modifier is applied to the Row only.
 */
@Composable
fun BottomButtonsBottomBar(
    onNextClick: () -> Unit,
    onBackClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .padding(horizontal = Spacing.contentPadding),
        horizontalArrangement = Arrangement.Center,
    ) {
        // A null onBackClick drops the back button and its spacer together, so no stray gap is
        // left before the next button.
        if (onBackClick != null) {
            TextMediumButton(
                text = AnnotatedString(stringResource(OnboardingStrings.backButtonText)),
                onClick = onBackClick,
            )

            //space between buttons
            Spacer(modifier = Modifier.width(Spacing.small))
        }

        // With a back button present the next button is fixed at 152dp so both sit side by side;
        // alone, it fills the whole padded row width.
        PrimaryMediumButton(
            text = AnnotatedString(stringResource(OnboardingStrings.nextButtonText)),
            onClick = onNextClick,
            modifier = if (onBackClick != null)
                Modifier.width(width = 152.dp)
            else
                Modifier.fillMaxWidth(),
        )
    }
}
