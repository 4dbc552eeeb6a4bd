/*
 * Supplies the LastLocationProvider used elsewhere by constructing a CountryLocator around the
 * given Application.
 */
package app.di20

import android.app.Application
import app.location.CountryLocator
import app.location2.LastLocationProvider

object ServiceModule {

    fun createService(
        application: Application
    ): LastLocationProvider {
        return CountryLocator(application)
    }
}
