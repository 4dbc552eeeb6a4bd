/*
 * Renders the bottom of the filter screen: a full-width confirm button above a line of summary
 * text. The button is disabled while isLoading is true and calls onConfirmClick when tapped. The
 * summary comes from getFooterText, which picks a fixed text or a plural text built from count and
 * ticketMinPriceText.
 */
package search.filter3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import app.designsystem.AppTheme
import app.designsystem.button.ButtonDefaultPrimaryMedium as PrimaryMediumButton
import app.resources5.StringIds
import app.resources5.Strings
import app.theme.Spacing
import app.theme.TextStyles

@Composable
fun FilterFooter(
    isLoading: Boolean,
    count: Int,
    ticketMinPriceText: String,
    onConfirmClick: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(all = Spacing.padding8),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 16 bottom padding separates the button from the summary text. The label is a plain
        // string resource wrapped in an annotated string.
        PrimaryMediumButton(
            text = buildAnnotatedString { append(stringResource(Strings.confirm)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Spacing.padding16),
            enabled = !isLoading,
            onClick = onConfirmClick
        )
        // count goes to the plural resource twice: once to pick the plural form and once as the
        // first format argument, with the price text second. For example, count 3 and price text P
        // select the form for 3 and fill it with 3 and P.
        Text(
            text = getFooterText(count, ticketMinPriceText),
            color = AppTheme.colors.textPrimary,
            style = TextStyles.mobileTextSmallNormal(),
        )
    }
}

// With no matching tickets a fixed text is shown, otherwise the count together with the minimal price.
@Composable
private fun getFooterText(count: Int, ticketMinPriceText: String): String =
    if (count == 0) stringResource(Strings.noTicketsPrice)
    else pluralStringResource(StringIds.ticketsFromPrice, count, count, ticketMinPriceText)
