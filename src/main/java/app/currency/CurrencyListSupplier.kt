package app.currency

import isocodes.CurrencyCode
import we.v_2

/**
 * Implementations are functions, so a supplier is invoked directly as supplier().
 */
interface CurrencyListSupplier : () -> v_2<List<CurrencyCode>>
