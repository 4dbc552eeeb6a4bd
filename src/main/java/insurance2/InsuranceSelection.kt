/*
 * Presents one insurance offer, found by a fixed product code, as a booking additional service;
 * product, price and selection are recomputed from the wrapped JSON on every read.
 */
package insurance2

import booking.AdditionalService2
import ru.zenvinex.api.booking.model.steptwo.InsuranceJson
import ru.zenvinex.api.booking.model.steptwo.ProductJson

class InsuranceSelection(private val insurance: InsuranceJson) : AdditionalService2 {

    /**
     * Converted with toLong; 0 when the product or its total is missing.
     */
    override val priceAmount: Long
        get() = product?.total?.toLong() ?: 0L

    override val product: ProductJson?
        get() = insurance.products.find { it.code == INSURANCE_PRODUCT_CODE }

    override val isSelected: Boolean
        get() = insurance.selectedProductCodes?.any { code -> code == INSURANCE_PRODUCT_CODE } ?: false

    private companion object {
        const val INSURANCE_PRODUCT_CODE = "KBMV-350"
    }
}
