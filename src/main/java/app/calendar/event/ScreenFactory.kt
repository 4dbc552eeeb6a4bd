/*
 * Maps a screen key to a fragment: "PRICE_CALENDAR" yields the Compose calendar when the config's
 * isVersionChecked flag is set, otherwise the legacy one; any other key gives null.
 */
package app.calendar.event

import androidx.fragment.app.Fragment
import api.contract.AppConfiguration2
import app.search3.FennoRexLegacyFragment

object ScreenFactory {

    fun createScreen(screenKey: String, data: Any?, configRepo: AppConfiguration2): Fragment? {
        return when (screenKey) {
            "PRICE_CALENDAR" -> {
                if (configRepo.appConfig.isVersionChecked) {
                    FennoRexFragment.create(data)
                } else {
                    FennoRexLegacyFragment.create(data)
                }
            }

            else -> null
        }
    }

}
