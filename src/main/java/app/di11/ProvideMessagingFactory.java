package app.di11;

import app.rateapp.RateAppComponent;
import reviews.RateAppSettings;
import qe.d_2;

public final class ProvideMessagingFactory {
    /**
     * RateAppSettings is taken from the RateAppComponent passed in.
     */
    public static RateAppSettings provide(RateAppComponent component) {
        return d_2.d(account.provideRateAppSettings(component));
    }
}
