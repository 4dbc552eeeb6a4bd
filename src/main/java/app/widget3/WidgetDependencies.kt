/*
 * Lists what the widget component takes from its host: airline data, app info, price formatting,
 * analytics and other services. WidgetDependenciesProvider lets a ComponentHolder hand over that
 * set.
 */
package app.widget3

import airlines.AirlinesRepo
import app.analytics8.AnalyticsService
import app.format.PriceFormatter
import appinfo.AppInfo
import di.ComponentHolder
import search.BraraRiaInteractor
import subscription.api.NamedValue

interface WidgetDependencies {
    val airlinesRepo: AirlinesRepo
    val appInfo: AppInfo
    val cardStorage: NamedValue
    val priceFormatter: PriceFormatter
    val braraRiaInteractor: BraraRiaInteractor
    val analyticsService: AnalyticsService

    interface WidgetDependenciesProvider : ComponentHolder {
        val widgetDependencies: WidgetDependencies
    }
}
