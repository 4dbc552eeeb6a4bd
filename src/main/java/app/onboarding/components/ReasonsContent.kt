/*
 * Builds an onboarding screen that explains why a permission is wanted, using a Scaffold whose
 * bottom bar holds the action buttons and whose body shows an optional picture above a card with
 * the title and reasons. The ReasonType value picks every variant: the button set, the picture,
 * the body background and whether the card stretches. Both click callbacks are handed unchanged to
 * the chosen buttons, so the caller decides what request and not-now do.
 * TitleAndReasonsOfPermissionCard renders the card and lists the reasons the type supplies.
 */
package app.onboarding.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import app.designsystem.AppTheme
import app.onboarding.R
import app.onboarding.custom.CustomReasonButtons
import app.onboarding.custom.CustomReasonText
import app.onboarding.model.ReasonType
import app.theme.Spacing

/**
 * iconRes is read only for the Default type and actionTextRes only for Custom. Both may be null: a
 * null iconRes skips the Default picture, and a null actionTextRes is passed on to
 * CustomReasonText as it is.
 */
@Composable
fun ReasonsContent(
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    reasonType: ReasonType,
    onRequestClick: () -> Unit,
    onNotNowClick: (() -> Unit),
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    @StringRes actionTextRes: Int? = null
) {
    // Scaffold measures the bottom bar and reports its height as innerPadding, which the body uses
    // below to keep its content clear of the buttons.
    Scaffold(
        bottomBar = {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Custom and Default each show their own button set, wired to the same two
                // callbacks. Plain adds no buttons, leaving only the spacer below.
                when (reasonType) {
                    is ReasonType.Custom -> {
                        CustomReasonButtons(
                            onRequestClick = onRequestClick,
                            onNotNowClick = onNotNowClick,
                        )
                    }

                    is ReasonType.Default -> {
                        // The Default buttons use a fixed label resource, so the caller's
                        // actionTextRes never reaches them.
                        BottomButtonsContent(
                            onBottomClick = onRequestClick,
                            onNotNowClick = onNotNowClick,
                            textRes = R.string.onboarding_bottom_default,
                        )
                    }

                    is ReasonType.Plain -> {
                        // Nothing happens here
                    }
                }
                // This spacer sits after the when, so even the Plain type keeps a small gap at the
                // bottom of the bar.
                Spacer(modifier = Modifier.height(Spacing.small))
            }
        }
    ) { innerPadding ->
        Column(
            modifier = modifier
                .padding(bottom = innerPadding.calculateBottomPadding())
                .fillMaxHeight()
                .background(
                    if (reasonType == ReasonType.Default) AppTheme.colors.primary
                    else AppTheme.colors.background
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // This picks the picture area. Custom shows a bundled image plus text, Default shows
            // the caller's icon only if one is given, and Plain shows nothing.
            when (reasonType) {
                is ReasonType.Custom -> {
                    // Weight 3 here, against the card's weight 2, sets their relative share of the
                    // height. The Bottom arrangement pushes the image and text down toward the
                    // card.
                    Column(
                        modifier = modifier.weight(3f),
                        verticalArrangement = Arrangement.Bottom,
                    ) {
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.onboarding_custom_image),
                            contentDescription = null,
                            modifier = modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillWidth,
                        )
                        Spacer(modifier = Modifier.height(Spacing.medium))
                        CustomReasonText(textRes = actionTextRes)
                    }
                }

                is ReasonType.Default -> {
                    // With iconRes null, the Default screen shows only the card, on the primary
                    // background chosen above.
                    if (iconRes != null) {
                        Image(
                            imageVector = ImageVector.vectorResource(iconRes),
                            contentDescription = null,
                            modifier = modifier
                                .weight(3f)
                                .fillMaxWidth()
                                .padding(horizontal = Spacing.horizontalPadding),
                            contentScale = ContentScale.FillWidth,
                        )
                    }
                }

                is ReasonType.Plain -> {
                    // Nothing happens here
                }
            }
            // For Custom, the card's weight 2 is weighed against the picture column's 3. For
            // Default without an icon, and for Plain, the card is the only weighted child.
            TitleAndReasonsOfPermissionCard(
                titleRes = titleRes,
                reasonType = reasonType,
                // The card fills the remaining height only for the default reason type
                modifier = Modifier.weight(2f, fill = reasonType == ReasonType.Default),
                iconRes = descriptionRes
            )
        }
    }
}
