/*
 * Function-typed contract that turns a currency code into its display sign.
 */
package app.currency

import isocodes.CurrencyCode

interface CurrencySignMapper : (CurrencyCode) -> CurrencySign
