/*
 * Maps an IdealPay issuer from the pay device options to an IssuerItem of its bic and name.
 */
package ideal

import issuer.IssuerItem
import ru.zenvinex.api.booking.model.payment.PayDevicesOptions

object IdealIssuerMapper {

    fun idealIssuerToModel(data: PayDevicesOptions.IdealPay.Issuer): IssuerItem =
        IssuerItem(data.bic, data.name)

}
