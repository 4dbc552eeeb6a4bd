package app.deps2

import app.vallerix.PassengersProvider
import app.settings2.AppModules

interface DataModule {
    
    companion object {
        @JvmStatic
        fun provideBookingApi(baseUrlConfig: AppModules) = baseUrlConfig.bookingApi
        
        @JvmStatic
        fun providePassengers(provider: PassengersProvider) = provider.passengers
    }
}
