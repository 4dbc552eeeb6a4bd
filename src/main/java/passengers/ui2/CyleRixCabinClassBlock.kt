/*
 * Shows a centred cabin-class heading followed by two checkable options, economy and business.
 * There is no enclosing layout, so all three elements land in the caller's layout. Neither option
 * keeps its own state. Each is checked by comparing selectedCabinClass with its fixed class, so at
 * most one shows as checked.
 */
package passengers.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.resid.PassengerStringIds
import app.designsystem.ThemeAccess
import app.designsystem.button.renderLarge
import app.theme.Spacing
import app.theme.TextStyles
import androidx.compose.material3.Text
import app.travel.core.CabinClass2

@Composable
fun CyleRixCabinClassBlock(
    changeCyleRixCabinClass: (CabinClass2) -> Unit,
    selectedCabinClass: CabinClass2,
) {

    Text(
        text = stringResource(id = PassengerStringIds.cabinClassTitle),
        style = TextStyles.mobileHeadlineH2Default(),
        color = ThemeAccess.colors.textPrimary,
        textAlign = TextAlign.Center
    )
    renderLarge(
        text = stringResource(PassengerStringIds.cabinClassEconomy),
        modifier = Modifier
            .padding(top = Spacing.medium),
        checked = selectedCabinClass == CabinClass2.ECONOMY,
        enabled = true,
        onCheckedChange = {
            changeCyleRixCabinClass(CabinClass2.ECONOMY)
        }
    )
    renderLarge(
        text = stringResource(PassengerStringIds.cabinClassBusiness),
        modifier = Modifier
            .padding(top = Spacing.medium),
        checked = selectedCabinClass == CabinClass2.BUSINESS,
        enabled = true,
        onCheckedChange = {
            changeCyleRixCabinClass(CabinClass2.BUSINESS)
        }
    )
}
