/*
 * Builds an onboarding page as a Material3 Scaffold: a bottom bar holds the next/back buttons and
 * a small spacer on the bar background, and the body is a scrollable column with a full-width
 * vector image stacked above a BottomCard. Content comes only from the parameters: the image and
 * text resource ids, the app name in informationUiState.content, and the highlighted flag. The
 * caller's modifier is reused on the bar column, the buttons, the content column, the image and
 * the card, so anything set in it applies to each of them.
 */
package app.onboarding.components2

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import designsystem.AppTheme
import app.theme.Spacing
import onboarding.information.state.InformationUiState

/**
 * Onboarding screen: a bottom-aligned image and card above a bottom bar with next/back buttons. A
 * null onSkipClick is passed on to BottomButtonsBottomBar as is.
 */
@Composable
fun InformationContent(
    informationUiState: InformationUiState,
    imageRes: Int,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    onNextClick: () -> Unit,
    onSkipClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
) {
    // Scaffold measures the bottom bar and passes its height to the body as internalPadding; the
    // content column applies it before scrolling, so the last content can scroll clear of the
    // buttons instead of sitting under them.
    Scaffold(
        bottomBar = {
            Column(
                modifier = modifier.background(AppTheme.colors.bottomBarBackground)
            ) {
                // onSkipClick is wired to the back slot, so the second button runs the skip
                // action.
                BottomButtonsBottomBar(
                    onNextClick = onNextClick,
                    onBackClick = onSkipClick,
                    modifier = modifier.fillMaxWidth()
                )
                // Adds Spacing.small below the buttons inside the bar, so the bar background also
                // fills that gap.
                Spacer(modifier = Modifier.height(Spacing.small))
            }
        }
    ) { internalPadding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(internalPadding)
                .verticalScroll(rememberScrollState())
                .background(AppTheme.colors.contentBackground),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription makes accessibility services treat the image as
            // decorative; FillHeight scales it to the available height and keeps its aspect ratio.
            Image(
                imageVector = ImageVector.vectorResource(id = imageRes),
                contentDescription = null,
                modifier = modifier.fillMaxWidth(),
                contentScale = ContentScale.FillHeight
            )
            // The app name is always passed, but withAppName follows highlighted, which defaults
            // to false.
            BottomCard(
                appName = informationUiState.content,
                titleRes = titleRes,
                subtitleRes = descriptionRes,
                modifier = modifier,
                withAppName = highlighted
            )
        }
    }
}
