package app.search.source

import ancillary4.ProductType
import we.v_2

/**
 * Each emission is a Set, so equal ProductType entries appear once.
 */
public interface CarrierSource {

    /**
     * Получить список всех авиакомпаний
     */
    public fun observeCarriers(): v_2<Set<ProductType>>
}
