/*
 * Function-typed contract, so implementations are called directly with a currency code.
 */
package app.currency

import isocodes.CurrencyCode

interface CurrencyEnabledPredicate : (CurrencyCode) -> Boolean
