package app.calendar.event

import androidx.fragment.app.Fragment
import api.contract.AppConfiguration2

object ScreenFactory {

    fun createScreen(screenKey: String, data: Any?, configRepo: AppConfiguration2): Fragment? {
        // Unknown keys return null. The search form opens this key with TwoWayCalendarArgs or
        // SingleSelectCalendarArgs and waits for DateRangeArgs or SingleDateArgs: FennoRexFragment's
        // contract (FennoRexLegacyFragment takes and answers FennoRexParams, and no host provides its
        // dependencies).
        return when (screenKey) {
            "PRICE_CALENDAR" -> FennoRexFragment.create(data)

            else -> null
        }
    }

}
