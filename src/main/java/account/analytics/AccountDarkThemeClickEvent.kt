/*
 * Analytics event for an account's theme choice, storing its identity fields and the chosen theme
 * as parameters.
 */
package account.analytics

import params.AnalyticsEvent
import ru.zenvinex.core.main.model.AppTheme

public class AccountDarkThemeClickEvent(
    email: String?,
    accountId: String?,
    theme: AppTheme,
) : AnalyticsEvent() {
    init {
        put("email", email)
        put("account_id", accountId)
        // The theme is sent as its enum constant name in lowercase.
        put("selected_type", theme.name.lowercase())
    }

    override val eventName: String
        get() = "account.settings.dark_theme.click"
}
