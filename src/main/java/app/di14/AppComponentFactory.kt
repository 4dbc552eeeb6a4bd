/*
 * Assembles an AppComponent by delegating each module interface to the instance passed in. As a
 * result, every inherited member comes from its module, and only isDebuggable is computed here.
 */
package app.di14

import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import cloud.galvenor.mobile_sdk.utils.b_2

object AppComponentFactory {

    fun create(
        applicationContextModule: AppContextModule,
        domainModule: DomainModule,
        monitoringModule: AirPassengerUiMapper,
        presentationModule: PaymentStatus,
        dataModule: DataModule,
        apiModule: ApiModule,
    ): AppComponent {
        return object :
            AppComponent,
            AppContextModule by applicationContextModule,
            DomainModule by domainModule,
            AirPassengerUiMapper by monitoringModule,
            PaymentStatus by presentationModule,
            DataModule by dataModule,
            ApiModule by apiModule {

            // Falls back to false if reading the application info fails.
            override val isDebuggable: Boolean
                get() = b_2.b(false) {
                    // Tests the FLAG_DEBUGGABLE bit of the application flags. Because it is a
                    // getter, the value is read again on each access instead of being stored.
                    applicationContextModule.application.applicationInfo.flags.and(FLAG_DEBUGGABLE) != 0
                }
        }
    }
}
