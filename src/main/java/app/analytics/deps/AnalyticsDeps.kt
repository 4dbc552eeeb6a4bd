/*
 * Lists the country, currency and language change handlers and the unsubscribe-request source that
 * the component exposes.
 */
package app.analytics.deps

import app.messages.MessageSource
import app.unsubscribe.UnsubscribeRequest
import localization2.ChangeCountry
import localization2.ChangeCurrency
import localization2.ChangeLanguage

/** What the localization settings component hands out. */
interface AnalyticsDeps {
    val changeCountry: ChangeCountry
    val changeCurrency: ChangeCurrency
    val changeLanguage: ChangeLanguage
    /**
     * A message source typed to unsubscribe requests.
     */
    val unsubscribeRequests: MessageSource<UnsubscribeRequest>
}
