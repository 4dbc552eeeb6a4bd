/*
 * Gives Gson the OffersJson type for reading the countries config.
 */
package ru.zenvinex.localization.data.repository

import com.google.gson.reflect.TypeToken
import offerjson.OffersJson

internal class CountriesConfigTypeToken : TypeToken<OffersJson>()
