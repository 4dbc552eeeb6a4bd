package app.calendar.event

import androidx.fragment.app.Fragment
import api.contract.AppConfiguration2
import app.search3.FennoRexLegacyFragment

object ScreenFactory {

    fun createScreen(screenKey: String, data: Any?, configRepo: AppConfiguration2): Fragment? {
        // Unknown keys return null.
        return when (screenKey) {
            "PRICE_CALENDAR" -> {
                FennoRexLegacyFragment.create(data)
            }

            else -> null
        }
    }

}
