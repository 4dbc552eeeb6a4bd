/*
 * Holds the offered insurance products together with the passenger count and currency. From them
 * it derives which products to show, which code to preselect and the total price. Products with an
 * empty code, a zero amount or a zero total are dropped once, at construction. Filtering then
 * keeps either the KV-1123 products or the KBR-0 and KBV-0 pair, while preselection searches the
 * unfiltered list.
 */
package app.insurance

import isocodes.CurrencyCode
import java.io.Serializable
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.zero

data class InsuranceData(
    val products: List<InsuranceProduct>,
    val passengersCount: Int,
    val currency: CurrencyCode,
    val isCovidApplicable: Boolean,
    val amount: Price = Price.zero(currency)
) : Serializable {

    /**
     * Фильтруем продукты при инициализации: исключаем продукты с пустым кодом или нулевыми суммами
     */
    private val validProducts = products.filter { it.code.isNotEmpty() && it.amount != 0.0 && it.total != 0.0 }
    /**
     * Computed from the already filtered list, so a KV-1123 product with a zero amount or zero
     * total does not count.
     */
    private val hasKv1123 = validProducts.any { it.code == INSURANCE_KV_1123 }

    /**
     * Если пришел KV-1123 и `isCovidApplicable` - оставлять KV-1123
     * Иначе - оставлять KBR-0 и KBV-0
     * Остальные коды не фильтруются
     */
    fun getFilteredProducts(): List<InsuranceProduct> {
        val isCovidIncluded = isCovidApplicable && hasKv1123
        return validProducts.filter {
            when {
                // Example: valid products KV-1123, KBR-0 and KBP-175 with isCovidApplicable true
                // give KV-1123 and KBP-175. With isCovidApplicable false they give KBR-0 and
                // KBP-175.
                isCovidIncluded && kv1123Codes.contains(it.code) -> true
                !isCovidIncluded && covidCodes.contains(it.code) -> true
                !allCovidCodes.contains(it.code) -> true
                else -> false
            }
        }
    }

    /**
     * Возвращаем precode полиса, который должен быть выбран по умолчанию
     */
    fun getPreferredProductCode(): String? {
        // Searches products rather than validProducts, so an entry dropped as invalid can still be
        // picked. The order is the first KBP- prefix, then the exact fallback code, then the
        // lowest total; null is returned only when the list is empty.
        return products.firstOrNull { it.code.startsWith(PRE_PICKED_INSURANCE_PREFIX) }?.code
            ?: products.firstOrNull { it.code == PRE_PICKED_INSURANCE_CODE }?.code
            ?: products.minByOrNull { it.total }?.code
    }

    /**
     * Scales the per-passenger amount by passengersCount through Price's times operator.
     */
    fun getTotalAmount(): Price = amount * passengersCount

    class InsuranceProduct(
        val code: String,
        val amount: Double,
        val total: Double
    ) : Serializable

    companion object {
        private const val PRE_PICKED_INSURANCE_PREFIX = "KBP-"
        private const val PRE_PICKED_INSURANCE_CODE = "ZENVINEX-NS-BG"

        private const val INSURANCE_KBB_285 = "KBB-285"
        private const val INSURANCE_KBB_445 = "KBB-445"

        const val INSURANCE_KBP_175 = "KBP-175"
        const val INSURANCE_KBP_240 = "KBP-240"
        const val INSURANCE_KBP_360 = "KBP-360"
        const val INSURANCE_KBB_70 = "KBB-70"
        const val INSURANCE_KBR_0 = "KBR-0"
        const val INSURANCE_KBV_0 = "KBV-0"
        const val INSURANCE_KV_1123 = "KV-1123"

        private val covidCodes = setOf(INSURANCE_KBR_0, INSURANCE_KBV_0)
        private val kv1123Codes = setOf(INSURANCE_KV_1123)
        val allCovidCodes = covidCodes + kv1123Codes

        private val defaultInsuranceCodes = setOf(
            INSURANCE_KBP_175,
            INSURANCE_KBP_240,
            INSURANCE_KBB_285,
            INSURANCE_KBB_445,
            INSURANCE_KBP_360,
            INSURANCE_KBR_0,
            INSURANCE_KBV_0,
        )

        fun getDefaultInsuranceCodes(): Set<String> = defaultInsuranceCodes
    }
}
