/*
 * Lists what booking code depends on: an ErrorLogger, an ApiClientFactory and a CarEventBus.
 */
package app.booking3

import logging.ErrorLogger
import network.client.ApiClientFactory
import railway.analytics.CarEventBus

interface BookingDependencies {
  val dispatchers: ErrorLogger
  val apiClientFactory: ApiClientFactory
  val logger: CarEventBus
}
