package localization2

import functional.UseCase
import isocodes.CurrencyCode
import we.b_2

/**
 * Changes the app currency; invoked with the target CurrencyCode, returns a b_2.
 */
interface ChangeCurrency : UseCase<CurrencyCode, b_2>
