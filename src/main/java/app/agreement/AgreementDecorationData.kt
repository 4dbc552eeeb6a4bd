/*
 * Input to AgreementDecorator: the text decorated so far, the booking's agreement data and the
 * fare rules to match against it.
 */
package app.agreement

import app.booking.checkout.AgreementData
import ru.zenvinex.mainflow.data.network.model.rules.RuleJson

data class AgreementDecorationData(
    val decoratedText: String,
    val data: AgreementData,
    val rules: List<RuleJson>
)
