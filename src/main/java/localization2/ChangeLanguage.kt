package localization2

import functional.UseCase
import app.locale2.Language
import io.reactivex.Completable

/**
 * Changes the app language; invoked with the target Language, returns a Completable.
 */
interface ChangeLanguage : UseCase<Language, Completable>
