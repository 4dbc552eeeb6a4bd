package localization2

import functional.UseCase
import app.locale2.Language
import we.b_2

/**
 * Changes the app language; invoked with the target Language, returns a b_2.
 */
interface ChangeLanguage : UseCase<Language, b_2>
