/*
 * Lays out the location-reject screen as one scrolling column: a title, the selected language and
 * currency lines, then one clickable text row per item. Language items come before currency items.
 * A checked item gets a "✓ " prefix, so a checked label "EUR" shows "✓ EUR". An item with a null
 * label shows its labelIcon string resource instead. A tap passes the whole item to onItemClick.
 * All selection state comes from the ui state passed in.
 */
package onboarding.ui.locationreject2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.designsystem.KpbThemeAccess
import app.theme.Spacing
import app.theme.TextStyles
import onboarding.R
import selection.LocationItem
import selection.LocationRejectUiState

/**
 * The location-reject screen's body: the chosen language and currency, then every language and
 * currency to pick from (the chosen ones marked).
 */
@Composable
fun LocationRejectContent(
    onItemClick: (LocationItem) -> Unit,
    modifier: Modifier = Modifier,
    locationRejectUiState: LocationRejectUiState,
) {
    // Padding is applied inside verticalScroll, so it scrolls with the content instead of staying
    // fixed at the edges.
    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Spacing.medium)) {
        Text(stringResource(R.string.location_reject_title), color = KpbThemeAccess.colors.textPrimary, style = TextStyles.mobileTextMediumBold())
        // selectedLanguage is a nullable string resource id; when it is null the line is left out.
        locationRejectUiState.selectedLanguage?.let { Text(stringResource(it), color = KpbThemeAccess.colors.textSecondary) }
        // The currency line is a ready string and is shown even when empty.
        Text(locationRejectUiState.selectedCurrencyAndSign, color = KpbThemeAccess.colors.textSecondary)
        (locationRejectUiState.languagesUiState + locationRejectUiState.currencyUiState).forEach { item ->
            Text(
                text = (if (item.isChecked) "✓ " else "") + (item.label ?: stringResource(item.labelIcon)),
                modifier = Modifier.clickable { onItemClick(item) }.padding(vertical = Spacing.small),
                color = KpbThemeAccess.colors.textPrimary,
                style = TextStyles.mobileTextMediumNormal(),
            )
        }
    }
}
