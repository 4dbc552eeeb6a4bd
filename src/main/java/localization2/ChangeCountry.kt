package localization2

import functional.UseCase
import isocodes.CountryCode
import we.b_2

/**
 * Changes the app country; invoked with the target CountryCode, returns a b_2.
 */
interface ChangeCountry : UseCase<CountryCode, b_2>
