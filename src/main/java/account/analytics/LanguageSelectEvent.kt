/*
 * Settings event that records a language change as before and after parameters, with no email or
 * account id.
 */
package account.analytics

import params.BasicParams

public class LanguageSelectEvent(
    languageBefore: String,
    languageAfter: String,
) : BasicParams() {

    init {
        put("language_before", languageBefore)
        put("language_after", languageAfter)
    }

    override val eventName: String
        get() = "settings.language_select"
}
