/*
 * Exposes nine subscription ports from app.subscriptions2 through getters. Go by each getter's
 * return type, not its name, to know which port it hands back. The empty companion object gives a
 * receiver for extension members written on ServiceLocator.Companion.
 */
package app.notification

import app.subscriptions2.EmailSubscriptionPort
import app.subscriptions2.MarketingNewsSource
import app.subscriptions2.MarketingSubscriptionPort
import app.subscriptions2.MessageButtonPort
import app.subscriptions2.MessagePort
import app.subscriptions2.RecentSearchesSource
import app.subscriptions2.RouteSearchPort
import app.subscriptions2.SearchResultPort
import app.subscriptions2.TokenSink

interface ServiceLocator {

  fun getSettings(): TokenSink

  fun getAnalytics(): RouteSearchPort

  fun getSession(): EmailSubscriptionPort

  fun getPushTokens(): MarketingNewsSource

  fun getDeepLinks(): MarketingSubscriptionPort

  fun getTranslations(): MessagePort

  fun getPreferences(): SearchResultPort

  fun getTicketsApi(): RecentSearchesSource

  fun getProfileApi(): MessageButtonPort

  companion object
}
