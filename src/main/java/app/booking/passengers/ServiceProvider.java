package app.booking.passengers;

import app.booking.passenger.TelmeRoProvider;
import app.navigation3.AppRouter;
import dagger.internal.Preconditions;

public final class ServiceProvider implements javax.inject.Provider<TelmeRoProvider> {

    @Override
    public TelmeRoProvider get() {

        return Preconditions.checkNotNullFromProvides(
                provideService(
                        Preconditions.checkNotNullFromComponent(null)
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
