/*
 * Analytics click event, sent as app.whats_new.click. Its action parameter is the panel state's
 * name passed through toLowerCaseEnglish.
 */
package app.whatsnew

import app.panel.PanelState
import params.AnalyticsEvent
import ru.zenvinex.core.main.utils.toLowerCaseEnglish

class WhatsNewClickEvent(type: PanelState) : AnalyticsEvent() {
    override val eventName = "app.whats_new.click"

    init {
        put("action", type.name.toLowerCaseEnglish())
    }
}
