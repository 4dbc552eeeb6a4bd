/*
 * Builds the meal selection screen as a scrolling column with a bottom footer laid over it. The
 * column holds, in order: the header, the segments and passengers layout, a price summary line,
 * and a terms-of-service link. Every callback is passed straight through to the child that uses
 * it, so this composable keeps no state of its own apart from the scroll position. `isConfirmed`
 * arrives as a `State` and is read only where the footer is built.
 */
package elmemex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import ancillary4.ProductOffer.OfferId
import app.additions.meal.MealUiState
import app.theme.Spacing
import app.theme.TextStyles
import resources.R
import theme.AppTheme
import widgets.LinkButton

@Composable
fun MealContent(
    state: MealUiState,
    isConfirmed: State<Boolean>,
    onMealSelected: (String, Int, OfferId?, OfferId) -> Unit,
    onRemoveMealClick: (String, Int, OfferId?) -> Unit,
    onTermsOfServiceClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    onAddClicked: (String, Int) -> Unit,
    onBottomSheetDismissed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The footer is laid over the scrolling content.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        // Padding is applied before `verticalScroll`, so the side margins stay fixed while the
        // content scrolls inside them.
        Column(
            modifier = Modifier
                .padding(horizontal = Spacing.contentPadding)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(Spacing.sectionSpacing))
            // Only the rail-and-air flag is passed to the header; the header decides from it
            // whether to show its tag label.
            MealHeader(isSmartSplitAviaRailway = state.isSmartSplitAviaRailway)
            Spacer(modifier = Modifier.height(Spacing.headerBottomSpacing))

            // The four-argument select callback and the three-argument remove callback are
            // forwarded unchanged, so their argument order must match what
            // `SegmentsAndPassengersLayout` expects.
            SegmentsAndPassengersLayout(
                segments = state.segments,
                onMealSelected = onMealSelected,
                onRemoveMealClick = onRemoveMealClick,
                onAddClicked = onAddClicked,
                onBottomSheetDismissed = onBottomSheetDismissed
            )

            Spacer(modifier = Modifier.height(Spacing.sectionSpacing))

            val summaryTitle = stringResource(R.string.meal_summary_title)
            // When `confirmedPriceText` is null, the fallback string is used, so the line always
            // has a value after the colon.
            val summaryValue = state.confirmedPriceText ?: stringResource(R.string.meal_summary_empty)

            // The line is joined as title, colon, space, value, for example "Title: 500" when the
            // price text is "500".
            Text(
                text = "$summaryTitle: $summaryValue",
                color = AppTheme.colors.textSecondary,
                style = TextStyles.mobileHeadlineH2Default()
            )

            Spacer(modifier = Modifier.height(Spacing.contentPadding))

            LinkButton(
                text = buildAnnotatedString { append(stringResource(R.string.meal_terms_of_service)) },
                onClick = onTermsOfServiceClick
            )

            Spacer(modifier = Modifier.height(Spacing.sectionSpacing))

            // Leaves room for the footer below the scrolling content.
            Spacer(modifier = Modifier.height(Spacing.space120))
        }

        // Declared after the column, so it is drawn above it, and `Alignment.BottomCenter` pins it
        // to the bottom edge of the Box.
        MealFooter(
            confirmed = isConfirmed.value,
            onConfirmClick = onConfirmClick,
            onCancelClick = onCancelClick
        )
    }
}
