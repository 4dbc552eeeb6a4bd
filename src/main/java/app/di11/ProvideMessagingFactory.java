/*
 * Takes the RateAppSettings out of a RateAppComponent through account.provideRateAppSettings, and
 * rejects a null result with a NullPointerException.
 */
package app.di11;

import app.rateapp.RateAppComponent;
import reviews.RateAppSettings;
import dagger.internal.Preconditions;

public final class ProvideMessagingFactory {
    public static RateAppSettings provide(RateAppComponent component) {
        return Preconditions.checkNotNullFromProvides(account.provideRateAppSettings(component));
    }
}
