/*
 * Lists the six services passed to OrderCheckingComponent.Factory: Gson, preferences, order and
 * booking APIs, analytics and the account. ParentDeps, a ComponentHolder, exposes them as deps2.
 */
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
    val preferenceStore: PreferenceStore
    val orderApi: OrderApi
    val analyticsService: AnalyticsService
    val account: AccountView
    val bookingApi: BookingApi

    interface ParentDeps : ComponentHolder {
        val deps2: OrderCheckingDeps
    }
}
