/*
 * Builds a CountryClickListener that hands each picked country to the router as a result keyed by
 * the click's id; the id must be an Int, or the cast throws.
 */
package app.di7

import app.navigation3.AppRouter
import citizenship.CountryClickListener

/** Provides the country picker click listener. */
internal object CountryPickerProvider {

    @JvmStatic
    fun countryPickerListener(appRouter: AppRouter): CountryClickListener = CountryClickListener { id, country ->
        appRouter.setResult(id as Int, country)
    }

}
