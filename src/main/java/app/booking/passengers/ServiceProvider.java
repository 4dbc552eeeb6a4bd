package app.booking.passengers;

import app.booking.passenger.TelmeRoProvider;
import app.navigation3.AppRouter;
import qe.d_2;

public final class ServiceProvider implements xf.a_2<TelmeRoProvider> {

    @Override
    public TelmeRoProvider get() {

        return d_2.d(
                provideService(
                        d_2.c(null)
                )
        );
    }

    /**
     * ComponentImpl calls this with the graph's storage value; the result comes from
     * TelmeRoHandlerFactory.
     */
    public static TelmeRoProvider provideService(final AppRouter storage) {

        return d_2.d(
                TelmeRoHandlerFactory.INSTANCE.createTelmeRoHandler(
                        storage
                )
        );
    }
}
