package app.ordercheck

import account.session.AccountView
import app.analytics8.AnalyticsService
import app.core.PreferenceStore
import app.orders2.OrderApi
import booking.BookingApi
import com.google.gson.Gson
import di.ComponentHolder

interface OrderCheckingDeps {
    val gson: Gson
    val settings: PreferenceStore
    val profileStore: OrderApi
    val apiClient: AnalyticsService
    val account: AccountView
    val analytics: BookingApi

    /**
     * Implemented by a ComponentHolder so it can hand out this component's dependencies through
     * deps2.
     */
    interface ParentDeps : ComponentHolder {
        val deps2: OrderCheckingDeps
    }
}
