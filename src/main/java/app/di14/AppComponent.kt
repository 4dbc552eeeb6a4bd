/*
 * Combines six module interfaces into one component with a debuggable flag.
 */
package app.di14

interface AppComponent : AppContextModule, DomainModule, AirPassengerUiMapper, PaymentStatus,
    DataModule, ApiModule {

    val isDebuggable: Boolean
}
