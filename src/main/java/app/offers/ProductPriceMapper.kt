/*
 * Turns each offer JSON into an Offer carrying its country codes, min/max limits, refund and
 * exchange rules and currency, keyed by the offer's single countryCode. Offers whose parsing
 * throws IllegalStateException are logged and skipped, so one such entry does not stop the rest;
 * duplicate country keys resolve to the last offer.
 */
package app.offers

import isocodes.CountryCode
import isocodes.CurrencyCode
import logging.ErrorLogger
import offerjson.LimitsJson
import offerjson.OfferJson
import offerjson.OffersJson
import offerjson.RulesJson
import localizationmodel.Offer
import offerterms.Limits
import offerterms.Rules

/**
 * Maps offers JSON to offers keyed by country code; offers that fail are logged and skipped
 */
class ProductPriceMapper(
  private val logger: ErrorLogger,
) {

  /**
   * Catches only IllegalStateException, logging it and returning null so mapNotNull skips that
   * offer; other exception types propagate.
   */
  private fun <T> safeCall(block: () -> T): T? {
    return try {
      block()
    } catch (e: IllegalStateException) {
      logger.logError(e)
      null
    }
  }

  private fun parseOffer(offer: OfferJson): Offer {
    return Offer(
      countryCodes =
        offer.countryCodes.map { CountryCode(it) },
      limits =
        parseLimits(offer.limits),
      rules =
        parseRules(offer.rules),
      currencyCode =
        CurrencyCode(offer.currencyCode),
    )
  }

  private fun parseLimits(json: LimitsJson): Limits {
    return Limits(
      min = json.min(),
      max = json.max()
    )
  }

  private fun parseRules(json: RulesJson): Rules {
    return Rules(
      refundable = json.refundable,
      exchangeable = json.exchangeable
    )
  }

  fun parseOffers(json: OffersJson): Map<CountryCode, Offer> {
    return json.offers
      .mapNotNull { offer ->
        safeCall {
          CountryCode(offer.countryCode) to parseOffer(offer)
        }
      }
      .toMap()
  }
}
