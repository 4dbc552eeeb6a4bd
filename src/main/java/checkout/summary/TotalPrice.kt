/*
 * Declares the shared contract for every checkout total: exposing one Price amount.
 */
package checkout.summary

import ru.zenvinex.core.main.model.Price

/**
 * Итоговая цена
 */
interface TotalPrice {
    val amount: Price
}
