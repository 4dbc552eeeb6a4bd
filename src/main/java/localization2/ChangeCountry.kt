package localization2

import functional.UseCase
import isocodes.CountryCode
import io.reactivex.Completable

/**
 * Changes the app country; invoked with the target CountryCode, returns a Completable.
 */
interface ChangeCountry : UseCase<CountryCode, Completable>
