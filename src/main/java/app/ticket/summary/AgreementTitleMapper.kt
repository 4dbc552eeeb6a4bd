/*
 * Builds the localized booking document title for an agreement rule. Each AgreementRules value
 * selects one title resource, and the current brand's name in the instrumental case is passed into
 * it as the single format argument.
 */
package app.ticket.summary

import agreement.AgreementRules
import app.core.text.Content
import app.core.text.Text
import app.resourceids.ResourceIds
import brand.GetBrandUseCase
import ru.zenvinex.core.main.model.AppBrand

class AgreementTitleMapper(
    private val getBrandUseCase: GetBrandUseCase,
) {
    fun titleFor(agreementRules: AgreementRules): Text {
        val titleResourceId = when (agreementRules) {
            AgreementRules.Full -> ResourceIds.booking_documentTitle_disablePenalty
            AgreementRules.Partial -> ResourceIds.booking_documentTitle_reducedPenalty
            AgreementRules.None -> ResourceIds.booking_documentTitle_noAgreementRules
            AgreementRules.Cashback -> ResourceIds.booking_documentTitle_cashBack
            AgreementRules.Unknown -> ResourceIds.booking_documentTitle_unknown
        }
        // The brand is fetched on every call, so the title reflects whatever getBrandUseCase
        // returns at that moment.
        val brand: AppBrand = getBrandUseCase()
        val brandTitle = brand.getTitle(AppBrand.Case.INSTRUMENTAL)
        return Text.ofResource(titleResourceId, Content.ofString(brandTitle))
    }
}
