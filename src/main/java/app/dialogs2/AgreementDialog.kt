/*
 * Shows a bottom sheet listing the agreement documents for a checkout. It builds a list of text
 * resources, adds the offer terms entry only when the insurance check passes, and resolves every
 * entry to a string. It then hands those strings to AgreementOptionsList, which matches a tapped
 * title against the same resources to decide where to navigate.
 */
package app.dialogs2

import android.app.Activity
import app.booking.checkout.AgreementData
import app.core.text.Content
import app.core.text.Text
import app.navigation3.AppRouter
import app.payment6.InsuranceType
import app.resources.StringResourceIds
import bottomsheet.popup.BottomSheetPopup
import ru.zenvinex.core.main.model.AppBrand
import text.asResourceText

fun Activity.showAgreementOptions(router: AppRouter, agreementData: AgreementData, appBrand: AppBrand, isRailwayFlagEnabled: Boolean) {
    val brandNameTitle = appBrand.getTitle(AppBrand.Case.INSTRUMENTAL)
    var messages = listOf(
        Text.ofResource(StringResourceIds.userAgreement, Content.ofString(brandNameTitle)),
        Text.ofResource(StringResourceIds.railwayTerms),
        Text.ofResource(StringResourceIds.refundTerms),
        Text.ofResource(StringResourceIds.privacyPolicy),
    )
    // The EMPTY and NOTHING check comes first, so the insurance flag on agreementData cannot add
    // the offer terms entry for those two types; any other type gets five entries only when that
    // flag is true.
    messages = when {
        // Keeps the list as is, leaving four options.
        agreementData.insuranceType == InsuranceType.EMPTY || agreementData.insuranceType == InsuranceType.NOTHING -> messages
        agreementData.hasIngosstrahInsurance -> messages + Text.ofResource(StringResourceIds.offerTerms)
        else -> messages
    }
    // These resolved strings are what AgreementOptionsList compares taps against, so each one must
    // equal what resources.getString gives for the same id and arguments.
    val resolved = messages.map { it.asResourceText(resources) }
    BottomSheetPopup.Builder(this)
        .apply { contentProvider = AgreementOptionsList(router, agreementData, resources!!, brandNameTitle, isRailwayFlagEnabled, resolved) }
        .build()
        .showAndFocus()
}
