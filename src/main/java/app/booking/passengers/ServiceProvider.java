/*
 * Creates a TelmeRoProvider from an AppRouter through TelmeRoHandlerFactory, either through the
 * static method or as a javax.inject.Provider fed by a router provider.
 */
package app.booking.passengers;

import app.booking.passenger.TelmeRoProvider;
import app.navigation3.AppRouter;
import dagger.internal.Preconditions;

public final class ServiceProvider implements javax.inject.Provider<TelmeRoProvider> {

    private final javax.inject.Provider<AppRouter> routerProvider;

    public ServiceProvider(javax.inject.Provider<AppRouter> routerProvider) {
        // Keeps the provider rather than a router, so a router is fetched on every get.
        this.routerProvider = routerProvider;
    }

    @Override
    public TelmeRoProvider get() {

        // Each call asks routerProvider again and calls the factory again; a null router or a null
        // result throws.
        return Preconditions.checkNotNullFromProvides(
                provideService(
                        Preconditions.checkNotNullFromComponent(routerProvider.get())
                )
        );
    }

    /**
     * ComponentImpl calls this with the graph's storage value; the result comes from
     * TelmeRoHandlerFactory.
     */
    public static TelmeRoProvider provideService(final AppRouter storage) {

        return Preconditions.checkNotNullFromProvides(
                TelmeRoHandlerFactory.INSTANCE.createTelmeRoHandler(
                        storage
                )
        );
    }
}
