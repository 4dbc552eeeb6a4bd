/*
 * Declares a single-emission reactive source of a set of ProductType values.
 */
package app.search.source

import ancillary4.ProductType
import io.reactivex.Single

public interface CarrierSource {

    /**
     * Получить список всех авиакомпаний
     */
    public fun observeCarriers(): Single<Set<ProductType>>
}
