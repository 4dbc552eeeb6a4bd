package localization2

import functional.UseCase
import isocodes.CurrencyCode
import io.reactivex.Completable

/**
 * Changes the app currency; invoked with the target CurrencyCode, returns a Completable.
 */
interface ChangeCurrency : UseCase<CurrencyCode, Completable>
