/*
 * Takes the RateAppRepository out of a RateAppComponent through account.provideRateAppRepository,
 * and rejects a null result with a NullPointerException.
 */
package app.di11;

import app.rateapp.RateAppComponent;
import rateapp.data.RateAppRepository;
import dagger.internal.Preconditions;

public final class ProvideNotificationFactory {
    public static RateAppRepository provide(RateAppComponent component) {
        return Preconditions.checkNotNullFromProvides(account.provideRateAppRepository(component));
    }
}
