package app.settings

import app.locale2.Language
import io.reactivex.Completable

/** Sends the chosen language, country and currency to the user's account. */
interface SettingRepository {
    fun getLocaleCompletable(language: Language, country: String, currency: String): Completable
}
