/*
 * Picks the agreement text resource for a rules value and fills it with the app brand's title in
 * the instrumental case.
 */
package app.booking.pricing

import agreement.AgreementRules
import app.core.text.Content
import app.core.text.Text
import brand.GetBrandUseCase
import ru.zenvinex.core.main.model.AppBrand

class AgreementTextMapper(
    private val getBrandUseCase: GetBrandUseCase,
) {

    fun getAgreementText(agreementRules: AgreementRules): Text {
        val textRes = when (agreementRules) {
            AgreementRules.Full -> StringRes.AGREEMENT_FULL
            AgreementRules.Partial -> StringRes.AGREEMENT_PARTIAL
            AgreementRules.None -> StringRes.AGREEMENT_NONE
            AgreementRules.Cashback -> StringRes.AGREEMENT_CASHBACK
            AgreementRules.Unknown -> StringRes.AGREEMENT_UNKNOWN
        }
        // The brand is fetched on every call rather than held, so the text uses whatever the use
        // case returns at that moment.
        val title = getBrandUseCase().getTitle(AppBrand.Case.INSTRUMENTAL)
        return Text.ofResource(textRes, Content.factory.ofString(title))
    }

}
