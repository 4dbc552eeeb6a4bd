/*
 * Declares nine app-wide dependencies as read-only properties, each typed by an interface or class
 * from another package. The nested ComponentsHolder extends ComponentHolder with one method,
 * through which a holder hands out its AppComponents.
 */
package app.components

import api.contract.AppConfiguration2
import app.navigation3.AsyncRouter
import app.search.suggest.SuggestRepository
import app.suggestion.SuggestionHolder
import app.suggestion.SuggestionSelector
import app.suggestion.SuggestionSource
import logging.ErrorLogger
import geolocation2.GeoLocationRepository
import railway.analytics.AnalyticsEventHandler
import di.ComponentHolder

interface AppComponents {

  val orderComponent: SuggestionSource
  val ticketComponent: SuggestionHolder
  val settingsComponent: AnalyticsEventHandler
  val navigationRouter: ErrorLogger
  val profileComponent: GeoLocationRepository
  val accountComponent: SuggestionSelector
  val networkComponent: SuggestRepository
  val localization: AsyncRouter
  val analytics: AppConfiguration2

  interface ComponentsHolder : ComponentHolder {
    fun appComponents(): AppComponents
  }
}
