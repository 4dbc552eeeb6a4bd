package vip

import aggregate.ValueObject
import ru.zenvinex.core.main.model.Price

/**
 * Loading and Unavailable are singletons. Only Available carries a price and whether it is
 * selected.
 */
sealed interface PriceState : ValueObject {

    /**
     * Ошибка получения цены
     */
    object Unavailable : PriceState

    /**
     * Цена еще загружается
     */
    object Loading : PriceState

    /**
     * Информация загружена
     */
    data class Available(
        val price: Price,
        val isSelected: Boolean
    ) : PriceState
}
