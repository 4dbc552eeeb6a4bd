/*
 * Function-typed contract that supplies the ordered currency list as a Single.
 */
package app.currency

import isocodes.CurrencyCode
import io.reactivex.Single

interface CurrencyListSupplier : () -> Single<List<CurrencyCode>>
