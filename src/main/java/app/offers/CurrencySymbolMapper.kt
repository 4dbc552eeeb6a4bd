/*
 * Builds a map from currency code to symbol and decimal flag by looking up each offer's code in
 * the JSON's shared symbol table. An offer with no usable symbol makes error() throw, and that
 * offer is logged and dropped; when two offers share a code, toMap keeps the last one.
 */
package app.offers

import isocodes.CurrencyCode
import logging.ErrorLogger
import offerjson.OfferJson
import offerjson.OffersJson
import localizationmodel.CurrencyInfo
import ru.zenvinex.core.main.utils.nullIfBlank

/**
 * Maps offers JSON to currency info keyed by currency code; offers that fail are logged and skipped
 */
class CurrencySymbolMapper(
  private val logger: ErrorLogger,
) {

  /**
   * Only IllegalStateException, the type error() throws, is caught and turned into null; any other
   * exception escapes and aborts the whole parse.
   */
  private fun <T> safeCall(block: () -> T): T? {
    return try {
      block()
    } catch (e: IllegalStateException) {
      logger.logError(e)
      null
    }
  }

  private fun parsePrice(offer: OfferJson, currencyCodeToSymbol: Map<String, String>): CurrencyInfo {
    val currencySymbol = currencyCodeToSymbol[offer.currencyCode]?.nullIfBlank() ?:
      error("Отутствует символ валюты")
    val hasDecimals = offer.hasDecimals
    return CurrencyInfo(
      currencySymbol,
      hasDecimals
    )
  }

  fun parsePrices(json: OffersJson): Map<CurrencyCode, CurrencyInfo> {
    return json.offers
      .mapNotNull { offer ->
        safeCall {
          CurrencyCode(offer.currencyCode) to parsePrice(offer, json.currencySymbols)
        }
      }
      .toMap()
  }
}
