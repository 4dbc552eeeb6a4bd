/*
 * Static provider functions that read the booking API value from AppModules and the passengers
 * from a PassengersProvider.
 */
package app.deps2

import app.vallerix.PassengersProvider
import app.settings2.AppModules

interface DataModule {
    
    companion object {
        @JvmStatic
        fun provideNonEmptyString(baseUrlConfig: AppModules) = baseUrlConfig.bookingApi
        
        @JvmStatic
        fun provideWhitelistConfig(provider: PassengersProvider) = provider.passengers
    }
}
