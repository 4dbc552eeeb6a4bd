package app.settings

import app.locale2.Language
import we.b_2

/** Sends the chosen language, country and currency to the user's account. */
interface SettingRepository {
    fun getLocaleCompletable(language: Language, country: String, currency: String): b_2
}
